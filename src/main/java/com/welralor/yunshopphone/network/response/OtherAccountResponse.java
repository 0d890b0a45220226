/*
 * An account record that also acts as a CharSequence of its account string, so it can be passed
 * wherever text is expected. Every CharSequence method delegates to account. When account is null,
 * length is 0, while subSequence and toString return null.
 */
package com.welralor.yunshopphone.network.response;

import com.google.gson.annotations.SerializedName;

/**
 * @用途: 顾问服务师的账户信息
 */

public class OtherAccountResponse implements CharSequence {

  /* 账号 */
  @SerializedName("account")
  public String account;
  /* id */
  @SerializedName("id")
  public long id;
  /* 名字 */
  @SerializedName("name")
  public String name;
  /* 当前该用户的工作状态 */
  @SerializedName("status")
  public int status;
  /* 身份标识 */
  @SerializedName("type")
  public int type;

  @Override
  public int length() {
    return account != null ? account.length() : 0;
  }

  @Override
  public char charAt(int index) {
    // For example, with account "ab", length is 2 and charAt(1) is 'b'.
    return account != null ? account.charAt(index) : 0;
  }

  @Override
  public CharSequence subSequence(int start, int end) {
    return account != null ? account.subSequence(start, end) : null;
  }

  @Override
  public String toString() {
    return account;
  }
}

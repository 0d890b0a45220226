/*
 * Display contract for keywords: it receives a list of Keywords database rows and exposes a load
 * trigger.
 */
package com.welralor.yunshopphone.view;

import com.welralor.yunshopphone.database.table.Keywords;
import com.welralor.yunshopphone.presenter.KeywordPresenter;

import java.util.List;

/**
 * 关键词 View
 */
public interface KeywordView extends PresenterView<KeywordPresenter> {
    /**
     * 显示关键词
     */
    void showKeywords(List<Keywords> keywords);

    /**
     * Takes no input and returns nothing, so any results must come back through showKeywords.
     */
    void load() ;
}

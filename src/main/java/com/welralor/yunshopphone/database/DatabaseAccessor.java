/*
 * Wraps the ORMLite DAO for the Keywords table in RxJava Observables. Nothing touches the database
 * until a subscription. Each method then emits a single result and completes, and RxJava routes
 * any exception thrown inside the create block to onError.
 */
package com.welralor.yunshopphone.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.welralor.yunshopphone.database.table.Keywords;

import io.reactivex.Observable;

import java.sql.SQLException;
import java.util.List;

public class DatabaseAccessor {
    private DatabaseOpenHelper mDatabaseOpenHepler;
    private Dao<Keywords, Long> mKeywordDao;

    public DatabaseAccessor(Context applicationContext) {
        mDatabaseOpenHepler = new DatabaseOpenHelper(applicationContext);
        try {
            // If this fails, mKeywordDao stays null, and every later subscription ends in onError
            // with a NullPointerException.
            mKeywordDao = mDatabaseOpenHepler.getDao(Keywords.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加关键字
     *
     * @param keyword 关键字文本
     * @return 插入/更新后的关键字对象
     */
    public Observable<Keywords> addKeyword(String keyword) {
        return Observable.create(emitter -> {
            // Looks up an existing row with the same text, so a repeated keyword is refreshed
            // instead of duplicated.
            List<Keywords> keywordsList = mKeywordDao.queryForEq("keyword", keyword);
            Keywords keywords;
            if (keywordsList == null || keywordsList.size() == 0) {
                keywords = new Keywords();
            } else {
                keywords = keywordsList.get(0);
            }
            keywords.keyword = keyword;
            // Stamping the current time moves the keyword to the front of queryAllKeywords. For
            // example, adding "milk" twice leaves one row that carries the later time.
            keywords.time = System.currentTimeMillis();
            // createOrUpdate inserts the new object, or updates the reused row by its id.
            mKeywordDao.createOrUpdate(keywords);
            emitter.onNext(keywords);
            emitter.onComplete();
        });
    }

    /**
     * 按时间倒序查询关键词列表
     *
     * @param num 最多返回的条数
     * @return 结果列表
     */
    public Observable<List<Keywords>> queryAllKeywords(int num) {
        return Observable.create(emitter -> {
            QueryBuilder<Keywords, Long> queryBuilder = mKeywordDao.queryBuilder();
            queryBuilder.limit(num);
            // Sorting descending by time returns newest first, and limit keeps at most num rows.
            queryBuilder.orderBy("time", false);
            emitter.onNext(queryBuilder.query());
            emitter.onComplete();
        });
    }

    /**
     * 删除所有关键字
     *
     * @return 是否删除成功
     */
    public Observable<Boolean> deleteAllKeywords() {
        return Observable.create(emitter -> {
            // A delete builder with no where clause removes every row in the table.
            mKeywordDao.deleteBuilder().delete();
            emitter.onNext(true);
            emitter.onComplete();
        });
    }

    /**
     * 删除关键字
     *
     * @param keywords 关键字对象
     * @return 是否删除成功
     */
    public Observable<Boolean> deleteKeyword(Keywords keywords) {
        return Observable.create(emitter -> {
            // Deletes by the object's id. The row count is ignored, so true is emitted even when
            // no row matched.
            mKeywordDao.delete(keywords);
            emitter.onNext(true);
            emitter.onComplete();
        });
    }
}

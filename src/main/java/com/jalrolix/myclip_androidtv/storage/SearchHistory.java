/*
 * Stores search keywords in Realm as WatchHistory objects, with the keyword in videoId and the
 * save time in position. saveKeyword inserts a keyword or refreshes its time, getRecentKeywords
 * reads the newest first, and clearHistory deletes them all. Each call opens the default Realm
 * instance.
 */
package com.jalrolix.myclip_androidtv.storage;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import com.jalrolix.myclip_androidtv.entity.WatchHistory;

import java.util.List;

public class SearchHistory {

    /**
     * Results are sorted by their time (the position field), newest first, then cut to at most count entries. With 15
     * stored and count 10, the first 10 are returned.
     */
    public static List<WatchHistory> getRecentKeywords(int count) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();

        RealmResults<WatchHistory> watchHistories = realm.where(WatchHistory.class)
                .sort("position", Sort.DESCENDING).findAll();

        realm.commitTransaction();
        if (watchHistories.size() > count) {
            return watchHistories.subList(0, count);
        }
        return watchHistories;
    }

    public static void saveKeyword(String keyword) {
        Realm instance = Realm.getDefaultInstance();
        instance.executeTransaction(new Realm.Transaction() {

            @Override
            public void execute(Realm realm) {
                // Keywords are matched exactly against videoId, so a repeated keyword finds its
                // existing row.
                WatchHistory watchHistory = realm.where(WatchHistory.class)
                        .equalTo("videoId", keyword).findFirst();
                if (watchHistory == null) {
                    Number id = realm.where(WatchHistory.class).max("id");
                    // A new id is one above the current maximum, so ids 1 to 4 give 5, and an
                    // empty store gives 1.
                    int newId = (id != null) ? id.intValue() + 1 : 1;
                    watchHistory = new WatchHistory(newId, keyword, System.currentTimeMillis());

                } else {
                    // A repeat keeps its id and gets only a new time, so no duplicate row is added
                    // and the keyword moves to the front of getRecentKeywords.
                    watchHistory.setPosition(System.currentTimeMillis());
                }
                // Inserts the new object or overwrites the stored one with the same primary key.
                realm.copyToRealmOrUpdate(watchHistory);
            }
        });
        instance.close();
    }

    public static boolean clearHistory() {
        // Starts true, so an empty store counts as cleared without the further check.
        boolean cleared = true;

        Realm realm =  Realm.getDefaultInstance();
        realm.beginTransaction();

        RealmResults<WatchHistory> watchHistories = realm.where(WatchHistory.class)
                .findAll();
        if (!watchHistories.isEmpty()) {
            // Realm reports here whether any objects were deleted.
            cleared = watchHistories.deleteAllFromRealm();
        }

        realm.commitTransaction();
        realm.close();
        return cleared;
    }
}

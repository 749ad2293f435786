/*
 * Wraps a Context so that its storage is kept apart under the given names. File, cache and
 * database locations gain a subdirectory named by directoryName, and shared preference names gain
 * the prefix followed by a colon. Both database opening methods go through getDatabasePath, so
 * databases end up in the same subdirectory.
 */
package io.fabric.sdk.android;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

class a_2 extends ContextWrapper {

    private final String b;
    private final String a;

    public a_2(Context base, String prefix, String directoryName){
        super(base);
        this.b = prefix;
        this.a = directoryName;
    }

    @Override
    public File getCacheDir() {
        return new File(super.getCacheDir(), this.a);
    }

    @Override
    public File getDatabasePath(String name) {
        // For the name app.db, the path becomes app.db inside a directoryName folder under the
        // usual databases directory; mkdirs creates that folder first so the database file can be
        // opened there.
        File baseDir = new File(super.getDatabasePath(name).getParentFile(), this.a);
        baseDir.mkdirs();
        return new File(baseDir, name);
    }

    @Override
    @TargetApi(8)
    public File getExternalCacheDir() {
        return new File(super.getExternalCacheDir(), this.a);
    }

    @Override
    @TargetApi(8)
    public File getExternalFilesDir(String type) {
        return new File(super.getExternalFilesDir(type), this.a);
    }

    @Override
    public File getFilesDir() {
        return new File(super.getFilesDir(), this.a);
    }

    @Override
    public SharedPreferences getSharedPreferences(String name, int mode) {
        // With prefix p and the name settings, the preferences file used is p:settings.
        return super.getSharedPreferences(this.b + ":" + name, mode);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), factory);
    }

    @Override
    @TargetApi(11)
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name).getPath(), factory, errorHandler);
    }
}

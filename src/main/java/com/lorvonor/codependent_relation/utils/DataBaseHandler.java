/*
 * Supplies a prebuilt SQLite database that ships as an app asset, and reads its products table
 * into CategoryItemModel objects. openDataBase copies the asset into the app's databases directory
 * the first time, when no file is there yet, and then opens that file. The constructor stores the
 * Context in a static field that the copy and path methods use, so a handler must be built before
 * either method runs. The SQLiteOpenHelper hooks do no work, because the tables come from the
 * copied file.
 */
package com.lorvonor.codependent_relation.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DataBaseHandler extends SQLiteOpenHelper {

    private static final String DB_PATH_SUFFIX = "/databases/";
    /**
     * Static, so every instance shares the Context from the last constructor call.
     */
    static Context ctx;

    //  DB Name
    private static final String DB_NAME = "codepended$relation.db";

    //  Db Version
    private static final int DATABASE_VERSION = 1;

    public DataBaseHandler(Context context) {
        super(context, DB_NAME, null, DATABASE_VERSION);
        ctx = context;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }

    public ArrayList<CategoryItemModel> getDetails() {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<CategoryItemModel> categoryItemModelArrayList = new ArrayList<>();
        // Maps columns by position: column 0 is read as an int, and columns 1 and 2 as strings, in
        // the order the CategoryItemModel constructor takes them.
        Cursor cursor = db.rawQuery("SELECT * FROM products", null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                categoryItemModelArrayList.add(new CategoryItemModel(cursor.getInt(0), cursor.getString(1), cursor.getString(2)));
            }
            cursor.close();
            db.close();
        }
        return categoryItemModelArrayList;
    }

    public void CopyDataBaseFromAsset() throws IOException {
        InputStream myInput = ctx.getAssets().open(DB_NAME);
        String outFileName = getDatabasePath();
        // Creates only the databases directory itself, not missing parent directories, before the
        // output file is opened inside it.
        File f = new File(ctx.getApplicationInfo().dataDir + DB_PATH_SUFFIX);
        if (!f.exists())
            f.mkdir();
        // The try-with-resources closes both the asset stream and the output file, including when
        // a read or write throws.
        try (myInput; OutputStream myOutput = new FileOutputStream(outFileName)) {
            byte[] buffer = new byte[1024];
            int length;
            // Copies in chunks of up to 1024 bytes until read returns -1 at the end of the asset.
            // For example, a 2500-byte asset is written as 1024, 1024 and 452 bytes.
            while ((length = myInput.read(buffer)) > 0){
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
        }
    }

    private static String getDatabasePath() {
        return ctx.getApplicationInfo().dataDir + DB_PATH_SUFFIX
                + DB_NAME;
    }

    public SQLiteDatabase openDataBase() throws SQLException {
        File dbFile = ctx.getDatabasePath(DB_NAME);

        // The copy happens only when no file exists, so later calls open the file already on disk
        // and never overwrite it.
        if (!dbFile.exists()) {
            try {
                CopyDataBaseFromAsset();
            } catch (IOException e) {
                // Removes a partly written file, so the next call sees no file and tries the copy
                // again.
                dbFile.delete();
                throw new RuntimeException("Error creating database", e);
            }
        }

        // NO_LOCALIZED_COLLATORS opens the file without setting up localized collators.
        // CREATE_IF_NECESSARY makes an empty database if the file is still missing.
        return SQLiteDatabase.openDatabase(dbFile.getPath(), null,
                SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.CREATE_IF_NECESSARY);
    }
}

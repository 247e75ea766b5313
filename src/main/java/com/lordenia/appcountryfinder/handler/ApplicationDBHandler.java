/*
 * Keeps one SQLite table that maps package names to a company name, a country code and a verified
 * flag. Lookups by package or by company read matching rows into an Application. upsertApplication
 * writes a whole row keyed by package. updateCountryByCompany rewrites the country of every row
 * for a company unless that company's first row is already verified. A version upgrade drops and
 * recreates the table. Write failures go to LogService, while failed reads return null or an empty
 * Application.
 */
package com.lordenia.appcountryfinder.handler;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lordenia.appcountryfinder.model.Application;
import com.lordenia.appcountryfinder.service.LogService;

public class ApplicationDBHandler extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "application.db";
    /**
     * When this number rises, onUpgrade runs and every stored row is discarded.
     */
    private static final int DATABASE_VERSION = 8;
    private static final String TABLE_APPLICATIONS = "applications";
    private static final String TABLE_APPLICATIONS_COLUMN_PACKAGE = "package";
    private static final String TABLE_APPLICATIONS_COLUMN_COMPANY_NAME = "company_name";
    private static final String TABLE_APPLICATIONS_COLUMN_COUNTRY_CODE = "country_code";
    private static final String TABLE_APPLICATIONS_COLUMN_IS_VERIFIED = "is_verified";
    private Context context;

    public ApplicationDBHandler(Context ctx) {
        super(ctx, DATABASE_NAME , null, DATABASE_VERSION);
        context = ctx;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The package column is the primary key, so there is one row per package. The CHECK limits
        // is_verified to 0 or 1.
        String CREATE_TABLE_APPLICATION_QUERY = "CREATE TABLE " + TABLE_APPLICATIONS + "( " + TABLE_APPLICATIONS_COLUMN_PACKAGE + " TEXT PRIMARY KEY, " + TABLE_APPLICATIONS_COLUMN_COMPANY_NAME + " TEXT, " + TABLE_APPLICATIONS_COLUMN_COUNTRY_CODE + " TEXT, " + TABLE_APPLICATIONS_COLUMN_IS_VERIFIED + " BOOLEAN NOT NULL CHECK (" + TABLE_APPLICATIONS_COLUMN_IS_VERIFIED + " IN (0,1)) );";

        db.execSQL(CREATE_TABLE_APPLICATION_QUERY);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The table is dropped whatever oldVersion was, so nothing is migrated.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_APPLICATIONS);
        onCreate(db);
    }

    public void initializeDB() {
        // Attempt to open DB, which will trigger onCreate if it doesn't exist.
        SQLiteDatabase db = this.getWritableDatabase();
        db.close();
    }

    /**
     * Returns null when no row has this package. Only the first row is read, and the primary key
     * allows at most one.
     */
    public Application getApplicationByPackageName(String packageName) {
        String rawQuery = "SELECT * ";
        rawQuery += " FROM " + TABLE_APPLICATIONS;
        rawQuery += " WHERE " + TABLE_APPLICATIONS_COLUMN_PACKAGE + " = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        // String.valueOf turns a null name into the text "null", which is then matched literally
        // rather than as SQL NULL.
        Cursor cursor = db.rawQuery(rawQuery, new String[]{String.valueOf(packageName)});
        Application obj = null;

        if(cursor != null){
            try {
                if (cursor.moveToFirst()) {
                    obj = new Application();

                    obj.packageName = cursor.getString(cursor.getColumnIndex(TABLE_APPLICATIONS_COLUMN_PACKAGE));
                    obj.setCompanyName(cursor.getString(cursor.getColumnIndex(TABLE_APPLICATIONS_COLUMN_COMPANY_NAME)));
                    obj.setCountryCode(cursor.getString(cursor.getColumnIndex(TABLE_APPLICATIONS_COLUMN_COUNTRY_CODE)));
                    // A stored 1 gives true, and any other value gives false.
                    obj.isVerified = cursor.getInt(cursor.getColumnIndex(TABLE_APPLICATIONS_COLUMN_IS_VERIFIED)) == 1;
                }
            } catch (Exception e) {
            } finally {
                cursor.close();
            }
        }

        return obj;
    }

    /**
     * There is no ORDER BY, so "first" is whichever matching row SQLite returns first. Returns
     * null when the company has no rows.
     */
    public Application getFirstApplicationByCompanyName(String companyName) {
        String rawQuery = "SELECT * ";
        rawQuery += " FROM " + TABLE_APPLICATIONS;
        rawQuery += " WHERE " + TABLE_APPLICATIONS_COLUMN_COMPANY_NAME + " = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(rawQuery, new String[]{String.valueOf(companyName)});
        Application obj = null;

        if(cursor != null){
            try {
                if (cursor.moveToFirst()) {
                    obj = new Application();

                    obj.packageName = cursor.getString(cursor.getColumnIndex(TABLE_APPLICATIONS_COLUMN_PACKAGE));
                    obj.setCompanyName(cursor.getString(cursor.getColumnIndex(TABLE_APPLICATIONS_COLUMN_COMPANY_NAME)));
                    obj.setCountryCode(cursor.getString(cursor.getColumnIndex(TABLE_APPLICATIONS_COLUMN_COUNTRY_CODE)));
                    obj.isVerified = cursor.getInt(cursor.getColumnIndex(TABLE_APPLICATIONS_COLUMN_IS_VERIFIED)) == 1;
                }
            } catch (Exception e) {
            } finally {
                cursor.close();
            }
        }

        return obj;
    }

    public void upsertApplication(Application a) {
        try {
            // A null flag is stored as 0, and the caller's object is also changed to false.
            if (a.isVerified == null)
                a.isVerified = false;

            SQLiteDatabase db = getWritableDatabase();
            // INSERT OR REPLACE swaps out any row with the same package as a whole. The flag is
            // written inline as 1 or 0, while the other values are bound. Null values go in as the
            // text "null".
            db.execSQL("INSERT OR REPLACE INTO " + TABLE_APPLICATIONS + " (" + TABLE_APPLICATIONS_COLUMN_PACKAGE + ", " + TABLE_APPLICATIONS_COLUMN_COMPANY_NAME + ", " + TABLE_APPLICATIONS_COLUMN_COUNTRY_CODE + ", " + TABLE_APPLICATIONS_COLUMN_IS_VERIFIED + ") VALUES " +
                            "(?, ?, ?, " + (a.isVerified ? 1 : 0) + ")",
                    new Object[]{String.valueOf(a.packageName), String.valueOf(a.getCompanyName()), String.valueOf(a.getCountryCode())});
            db.close();
        } catch (Exception ex) {
            LogService log = new LogService(context);
            log.LogError(ex);
        }
    }

    public void updateCountryByCompany(String companyName, String countryCode, Boolean isVerified) {
        // Runs only while the company's first stored row is unverified, so a verified country is
        // not overwritten here. A company with no stored row has nothing to update.
        Application firstApplication = getFirstApplicationByCompanyName(companyName);
        if (firstApplication != null && !firstApplication.isVerified) {
            try {
                SQLiteDatabase db = this.getWritableDatabase();
                String sql = "UPDATE " + TABLE_APPLICATIONS + " SET " + TABLE_APPLICATIONS_COLUMN_COUNTRY_CODE + " = ?, ";
                // A null isVerified throws on unboxing here, and the catch logs it. For example,
                // "FR" with true sets country_code to FR and is_verified to 1 on every row of that
                // company.
                sql += TABLE_APPLICATIONS_COLUMN_IS_VERIFIED + " = " + (isVerified ? 1 : 0) + " WHERE ";
                sql += TABLE_APPLICATIONS_COLUMN_COMPANY_NAME + " = ?;";

                db.execSQL(sql, new Object[]{String.valueOf(countryCode), String.valueOf(companyName)});
                db.close();
            } catch (Exception ex) {
                LogService log = new LogService(context);
                log.LogError(ex);
            }
        }
    }

    /**
     * Always returns an Application, even when no row matches.
     */
    public Application getApplicationByCompany(String companyName) {
        Application obj = new Application();
        String rawQuery = "SELECT * ";
        rawQuery += " FROM " + TABLE_APPLICATIONS;
        rawQuery += " WHERE " + TABLE_APPLICATIONS_COLUMN_COMPANY_NAME + " = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(rawQuery, new String[]{String.valueOf(companyName)});

        if (cursor != null){
            try {
                if (cursor.moveToFirst()) {
                    do {
                        // Stop once a country code has been taken from a row
                        if (!obj.getCountryCode().equals(""))
                            break;

                        // Each row overwrites the code and the flag until getCountryCode stops
                        // returning the empty string. So the result comes from the first row that
                        // gives a non-empty code, or from the last row if none does.
                        obj.setCountryCode(cursor.getString(cursor.getColumnIndex(TABLE_APPLICATIONS_COLUMN_COUNTRY_CODE)));
                        obj.isVerified = cursor.getInt(cursor.getColumnIndex(TABLE_APPLICATIONS_COLUMN_IS_VERIFIED)) == 1;
                    }
                    while (cursor.moveToNext());
                }

                cursor.close();
                db.close();
            } catch (Exception e) {
                // On a read error, any values taken so far are dropped and a fresh Application is
                // returned.
                obj = new Application();
            } finally {
                cursor.close();
            }
        }

        return obj;
    }
}

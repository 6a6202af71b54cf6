/*
 * Wraps the SQLite database "md_book", whose single table "main" holds the rows mapped to
 * Sh_Flower. A caller creates a DBAdapter, calls open() to get the writable database, runs its
 * queries and then closes through dbHelper. The query methods use the database field, which stays
 * null until open() runs. List queries turn their cursors into Sh_Flower lists through
 * cursorToFlowers, while getFlower reads the first row of its cursor directly. The schema below is
 * created only for a new database; StartActivity can replace the file with the bundled copy.
 */
package app.obbefen.sokhan.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class DBAdapter {
    public static final String ID_COL = "id";
    public static final String TITLE_COL = "title";
    public static final String SUB_COL = "subject";
    public static final String IMG_ADRS_COL = "img_adrs";
    public static final String DSC_COL = "content";
    public static final String MORE_COL = "more";
    public static final String FVRT_COL = "fav";

    /**
     * cursorToFlowers and getFlower look up every column by name, so the order of this array does
     * not matter. All seven names must be present, though.
     */
    public String[] columns = {ID_COL,TITLE_COL,SUB_COL,IMG_ADRS_COL,DSC_COL,MORE_COL,FVRT_COL};
    
    private static final String SQL_TABLE = "main";

    public final Context context;
    public DatabaseHelper dbHelper;
    /**
     * This field is null until open() is called.
     */
    public SQLiteDatabase database;

    public DBAdapter(Context ctx)
    {
        this.context = ctx;
        dbHelper = new DatabaseHelper(context);
    }

    public static class DatabaseHelper extends SQLiteOpenHelper
    {
        /**
         * StartActivity copies its asset to, and builds its path from, this same name, so the two
         * must stay equal.
         */
        private static final String database_name = "md_book";
        private static final int database_version = 1;
        /**
         * fav is NOT NULL with default 0, so a row inserted without it reads as not a favourite.
         * id is the integer primary key that getFlower and updateFavorite select by.
         */
        private static final String table_create_main = "CREATE TABLE \"main\" " +
                "(\"title\" TEXT, \"content\" TEXT, \"more\" TEXT, \"fav\" INTEGER NOT NULL  DEFAULT 0, " +
                "\"subject\" TEXT, \"img_adrs\" TEXT, \"id\" INTEGER PRIMARY KEY  NOT NULL )";

        public DatabaseHelper(Context context)
        {
            super(context, database_name, null, database_version);
        }

        @Override
        public void onCreate(SQLiteDatabase db)
        {
            try {
                db.execSQL(table_create_main);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
        {
            // An upgrade to a higher version drops the main table and recreates it empty, losing
            // every row and every favourite mark.
            Log.w("app.example","Upgrading database from version " + oldVersion + " to "
                    + newVersion + ", which will destroy all old data");
            db.execSQL("DROP TABLE IF EXISTS "+SQL_TABLE);
            onCreate(db);
        }
    }

    public DBAdapter open() throws SQLException
    {
        // getWritableDatabase creates the file and runs onCreate when needed, or onUpgrade when
        // the version is higher. It throws if the database cannot be opened.
        database = dbHelper.getWritableDatabase();
        return this;
    }

    public List<Sh_Flower> loadRandomFlowers() {
        // Returns up to 499 rows in random order. The limit is passed as a string because that is
        // the type SQLiteDatabase.query takes.
        Cursor cursor = database.query(SQL_TABLE, columns,null,
                null,null,null,"RANDOM()","499");
        List<Sh_Flower> flowers = cursorToFlowers(cursor);
        cursor.close();
        return flowers;
    }

    /**
     * The keyword is bound as an argument, but % and _ inside it still act as wildcards. For
     * example, "rose" becomes "%rose%" and is matched against title, content and more. Results are
     * distinct rows, at most 200. A non-empty subject keeps only the rows of that subject. The
     * cursor is closed here.
     */
    public List<Sh_Flower> searchFlowers(String keyword, String subject) throws SQLException {
        String pattern = "%" + keyword + "%";
        // The subject is bound twice. With subject "", the test ? = '' is true and every subject
        // passes. With subject "X", that test is false, so only rows whose subject equals "X"
        // exactly are kept.
        Cursor cursor = database.query(true, SQL_TABLE, columns, "(" + TITLE_COL + " LIKE ? OR "
                +DSC_COL+ " LIKE ? OR "+ MORE_COL + " LIKE ?) AND (? = '' OR " + SUB_COL + " = ?)",
                new String[]{pattern, pattern, pattern, subject, subject},
                null, null, null,"200");
        List<Sh_Flower> flowers = cursorToFlowers(cursor);
        cursor.close();
        return flowers;
    }

    /**
     * The quotes whose column equals the value: the title column for an author, the subject
     * column for a subject. The cursor is closed here.
     */
    public List<Sh_Flower> loadFlowersBy(String column, String value) {
        // Only the value is bound; the column name is concatenated into the SQL, so it must be a
        // real column such as TITLE_COL or SUB_COL. No order or limit is applied.
        Cursor cursor = database.query(SQL_TABLE, columns, column + " = ?", new String[]{value},
                null, null, null);
        List<Sh_Flower> flowers = cursorToFlowers(cursor);
        cursor.close();
        return flowers;
    }

    /**
     * Reads from the cursor's current position to the end, so a fresh cursor, positioned before
     * the first row, yields every row. An empty cursor gives an empty list, never null. The cursor
     * is left open for the caller to close.
     */
    public final List<Sh_Flower> cursorToFlowers(Cursor cursor) {
        Sh_Flower flower;
        List<Sh_Flower> flowers = new ArrayList<>();
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                flower = new Sh_Flower();
                flower.setId(cursor.getInt(cursor.getColumnIndex(ID_COL)));
                flower.setTitle(cursor.getString(cursor.getColumnIndex(TITLE_COL)));
                flower.setSubject(cursor.getString(cursor.getColumnIndex(SUB_COL)));
                flower.setImageAddress(cursor.getString(cursor.getColumnIndex(IMG_ADRS_COL)));
                flower.setContent(cursor.getString(cursor.getColumnIndex(DSC_COL)));
                flower.setMore(cursor.getString(cursor.getColumnIndex(MORE_COL)));
                flower.setFav(cursor.getInt(cursor.getColumnIndex(FVRT_COL)));
                flowers.add(flower);
            }
        }
        return flowers;
    }

    public Sh_Flower getFlower(int rowId) throws SQLException
    {
        // The id is written into the selection as a quoted literal. Because id has INTEGER
        // affinity, SQLite converts '5' to the number 5 before comparing, so the lookup still
        // matches.
        Cursor cursor = database.query(true, SQL_TABLE, columns,
                ID_COL + " == '" + rowId + "' ", null, null, null, null, null);
        Sh_Flower flower = new Sh_Flower();

        if (cursor != null) {
            // The id must exist. With no matching row, moveToFirst returns false and the reads
            // that follow throw.
            cursor.moveToFirst();

            flower.setId(cursor.getInt(cursor.getColumnIndex(ID_COL)));
            flower.setTitle(cursor.getString(cursor.getColumnIndex(TITLE_COL)));
            flower.setSubject(cursor.getString(cursor.getColumnIndex(SUB_COL)));
            flower.setImageAddress(cursor.getString(cursor.getColumnIndex(IMG_ADRS_COL)));
            flower.setContent(cursor.getString(cursor.getColumnIndex(DSC_COL)));
            flower.setMore(cursor.getString(cursor.getColumnIndex(MORE_COL)));
            flower.setFav(cursor.getInt(cursor.getColumnIndex(FVRT_COL)));
        }

        cursor.close();

        return flower;
    }

    public boolean updateFavorite(Sh_Flower flower)
    {
        ContentValues values = new ContentValues();

        // Only the fav column is written; of the other fields, the update uses just the id.
        values.put(FVRT_COL, flower.getFav());

        // Returns true when a row with that id was changed; an unknown id changes nothing and
        // gives false.
        return database.update(SQL_TABLE, values, "id=" + flower.getId(), null) > 0;
    }

}

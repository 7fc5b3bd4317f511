// Stand-in for LitePal's org.litepal.LitePal (library not served): an SQLite database with one table per entity class.
// As in LitePal, assets/litepal.xml names the database and the entity classes:
//   <litepal><dbname value="name"/><list><mapping class="a.b.Entity"/></list></litepal>
// and the app calls LitePal.initialize(Context) at its start.
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Xml;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class LitePal {
    private static Context context;
    private static SQLiteDatabase database;

    public static void initialize(Context c) {
        context = c.getApplicationContext();
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (database != null) return database;
        if (context == null) throw new IllegalStateException("LitePal.initialize(Context) was not called");
        String name = null;
        List<String> classes = new ArrayList<>();
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            XmlPullParser p = Xml.newPullParser();
            p.setInput(in, "UTF-8");
            for (int e = p.getEventType(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
                if (e != XmlPullParser.START_TAG) continue;
                if ("dbname".equals(p.getName())) name = p.getAttributeValue(null, "value");
                if ("mapping".equals(p.getName())) classes.add(p.getAttributeValue(null, "class"));
            }
            SQLiteDatabase db = context.openOrCreateDatabase(name + ".db", Context.MODE_PRIVATE, null);
            // Tables are made with create table if not exists, so an existing table keeps its
            // columns and a field added to an entity later never gets one here; LitePal instead
            // alters its tables when the version in litepal.xml goes up, and this stub reads no
            // version.
            for (String c : classes) db.execSQL(createSql(Class.forName(c)));
            database = db;
        } catch (Exception e) {
            throw new IllegalStateException("assets/litepal.xml", e);
        }
        return database;
    }

    public static FluentQuery order(String column) {
        return new FluentQuery().order(column);
    }

    static String createSql(Class<?> model) {
        StringBuilder sql = new StringBuilder("create table if not exists ").append(tableName(model))
                .append(" (id integer primary key autoincrement");
        for (Field f : columns(model)) {
            sql.append(", ").append(f.getName()).append(' ').append(type(f.getType()));
            Column col = f.getAnnotation(Column.class);
            if (col == null) continue;
            if (col.unique()) sql.append(" unique");
            if (!col.defaultValue().isEmpty()) sql.append(" default '").append(col.defaultValue().replace("'", "''")).append('\'');
        }
        return sql.append(')').toString();
    }

    public static String tableName(Class<?> model) {
        return model.getSimpleName().toLowerCase();
    }

    /** The entity's stored fields: those of a supported type, up to LitePalSupport, without statics, transients and id. */
    public static List<Field> columns(Class<?> model) {
        List<Field> list = new ArrayList<>();
        for (Class<?> c = model; c != null && c != LitePalSupport.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()
                        || "id".equalsIgnoreCase(f.getName()) || type(f.getType()) == null) continue;
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }

    static String type(Class<?> t) {
        if (t == String.class || t == char.class || t == Character.class) return "text";
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) return "real";
        if (t.isPrimitive() || t == Integer.class || t == Long.class || t == Short.class || t == Byte.class || t == Boolean.class) return "integer";
        return null;
    }

    static Object read(Cursor c, int i, Class<?> t) {
        if (t == String.class) return c.getString(i);
        if (t == char.class || t == Character.class) return c.getString(i).charAt(0);
        if (t == int.class || t == Integer.class) return c.getInt(i);
        if (t == long.class || t == Long.class) return c.getLong(i);
        if (t == short.class || t == Short.class) return c.getShort(i);
        if (t == byte.class || t == Byte.class) return (byte) c.getInt(i);
        if (t == boolean.class || t == Boolean.class) return c.getInt(i) != 0;
        if (t == float.class || t == Float.class) return c.getFloat(i);
        return c.getDouble(i);
    }
}

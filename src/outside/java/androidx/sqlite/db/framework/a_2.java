/*
 * Acts as a SQLiteDatabase.CursorFactory that hands cursor creation to one of two static
 * FrameworkSQLiteDatabase helpers. The integer fixed at construction picks the helper: 0 passes
 * the stored object as a SupportSQLiteQuery, and any other value passes it as a MarqueeModifier.
 */
package androidx.sqlite.db.framework;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import androidx.sqlite.db.SupportSQLiteQuery;

import compose.MarqueeModifier;

public final class a_2 implements SQLiteDatabase.CursorFactory {

  /**
   * The stored object must match this tag, or the cast in newCursor fails at query time.
   */
  public final int a;
  public final Object b;

  public a_2(Object obj, int i) {
    this.a = i;
    this.b = obj;
  }

  @Override // android.database.sqlite.SQLiteDatabase.CursorFactory
  public final Cursor newCursor(
      SQLiteDatabase sQLiteDatabase,
      SQLiteCursorDriver sQLiteCursorDriver,
      String str,
      SQLiteQuery sQLiteQuery) {
    int i = this.a;
    Object obj = this.b;
    switch (i) {
      case 0:
        return FrameworkSQLiteDatabase.a(
            (SupportSQLiteQuery) obj, sQLiteDatabase, sQLiteCursorDriver, str, sQLiteQuery);
      default:
        return FrameworkSQLiteDatabase.b(
            (MarqueeModifier) obj, sQLiteDatabase, sQLiteCursorDriver, str, sQLiteQuery);
    }
  }
}

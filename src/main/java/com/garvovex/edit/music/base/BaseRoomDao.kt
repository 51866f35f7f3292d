package com.garvovex.edit.music.base

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.RawQuery
import androidx.room.Update
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import java.lang.reflect.ParameterizedType

/**
 * Shared DAO for one entity table: insert/update/delete through Room's adapters, and lookups by
 * one column through raw queries. The table is named like the entity class unless the DAO says
 * otherwise.
 */
abstract class BaseRoomDao<T> {

    /**
     * Table of T; Room's annotations are not kept at run time, so the entity's class name is used.
     */
    open val tableName: String by lazy { entityClass().simpleName }

    private fun entityClass(): Class<*> {
        var type: java.lang.reflect.Type? = javaClass.genericSuperclass
        while (type != null) {
            if (type is ParameterizedType && type.rawType == BaseRoomDao::class.java) {
                return type.actualTypeArguments[0] as Class<*>
            }
            type = ((if (type is ParameterizedType) type.rawType else type) as Class<*>).genericSuperclass
        }
        throw IllegalStateException("No entity type for ${javaClass.name}")
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(entity: T): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(vararg entity: T): LongArray

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(entity: List<T>): List<Long>

    @Delete
    abstract fun delete(entity: T)

    @Delete
    abstract fun delete(vararg entity: T)

    @Delete
    abstract fun delete(entity: List<T>)

    @Update
    abstract fun update(vararg entity: T): Int

    @RawQuery
    protected abstract fun doDeleteAll(sql: SupportSQLiteQuery): Int

    @RawQuery
    protected abstract fun doDeleteByParams(sql: SupportSQLiteQuery): Int

    @RawQuery
    protected abstract fun doFindAll(sql: SupportSQLiteQuery): List<T>

    @RawQuery
    protected abstract fun doUpdateOneColumn(sql: SupportSQLiteQuery): Int

    @RawQuery
    protected abstract fun doFind(sql: SupportSQLiteQuery): T?

    @RawQuery
    protected abstract fun doQueryByLimit(sql: SupportSQLiteQuery): List<T>

    @RawQuery
    protected abstract fun doQueryByOrder(sql: SupportSQLiteQuery): List<T>

    /**
     * First row whose column equals the value, or null.
     */
    fun find(column: String, value: Any): T? =
        doFind(SimpleSQLiteQuery("SELECT * FROM `$tableName` WHERE `$column` = ? LIMIT 1", arrayOf(value)))

    fun findAll(): List<T> = doFindAll(SimpleSQLiteQuery("SELECT * FROM `$tableName`"))

    fun deleteByParams(column: String, value: Any): Int {
        val rows = doFindAll(SimpleSQLiteQuery("SELECT * FROM `$tableName` WHERE `$column` = ?", arrayOf(value)))
        if (rows.isNotEmpty()) delete(rows)
        return rows.size
    }
}

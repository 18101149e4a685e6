/*
 * Static fallbacks for SupportSQLiteDatabase calls: running SQL with bind arguments always throws,
 * and transaction status is always false.
 */
package app.sqlite.stubs

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Implementações padrão para operações opcionais de SupportSQLiteDatabase.
 */
object SqliteStubs {

    @JvmStatic
    fun rejectSqlWithArgs(database: SupportSQLiteDatabase?, sql: String, bindArgs: Array<Any?>?): Unit {
        throw UnsupportedOperationException()
    }

    @JvmStatic
    fun isInTransaction(database: SupportSQLiteDatabase?): Boolean = false
}

/*
 * Implements AppDatabase with Room for schema version 8, which holds four tables: drafts, reports,
 * bead_plans and export_records. Room opens the database through the delegate from
 * createOpenDelegate. On a new file it creates the tables and stores the identity hash; on every
 * open it checks that each table's real layout matches the expected one before the app uses it.
 * The same four table names are handed to the invalidation tracker and to clearAllTables. A single
 * AppDao_Impl is built lazily and shared by every dao() caller.
 */
package com.lanbevik.pindou.success.data

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "UNUSED_EXPRESSION", "UNUSED_ANONYMOUS_PARAMETER", "CAST_NEVER_SUCCEEDS")
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Kotlin's default lazy is synchronized, so the DAO is built once, on the first dao() call, even
   * when threads race; every later call gets that same instance.
   */
  private val _appDao: Lazy<AppDao> = lazy {
    AppDao_Impl(this)
  }


  public override fun createOpenDelegate(): RoomOpenDelegate {
    // The version is 8. The first hash must stay identical to the string that createAllTables
    // writes into room_master_table. Both hashes are passed through unchanged and never examined
    // here.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(8,
        "c1ff8bd044b80e433a33dbfcc337f931", "6f1dee36bdbd591f69626a4de37388ca") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // The DEFAULT clauses here ('' and 0) reappear as the default strings "''" and "0" in
        // onValidateSchema. A default changed in only one of the two places makes the drafts check
        // fail on open.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `drafts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `serializedLayers` TEXT NOT NULL, `isFinished` INTEGER NOT NULL, `recentColorCodes` TEXT NOT NULL DEFAULT '', `isUploaded` INTEGER NOT NULL DEFAULT 0, `isPinned` INTEGER NOT NULL DEFAULT 0, `importedImagePath` TEXT NOT NULL DEFAULT '', `timestamp` INTEGER NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `reports` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `targetTitle` TEXT NOT NULL, `targetAuthor` TEXT NOT NULL, `reportReason` TEXT NOT NULL, `isProcessed` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `bead_plans` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sourceWorkId` INTEGER NOT NULL, `title` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `totalBeads` INTEGER NOT NULL, `completedBeads` INTEGER NOT NULL, `totalBlocks` INTEGER NOT NULL, `completedBlocks` INTEGER NOT NULL, `currentBlockIndex` INTEGER NOT NULL, `currentX` INTEGER NOT NULL, `currentY` INTEGER NOT NULL, `snapshotPath` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL)")
        // Unlike the other tables, export_records has a TEXT key with no AUTOINCREMENT, so every
        // insert must supply its own id. The key is declared as a table constraint rather than on
        // the column.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `export_records` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `exportType` TEXT NOT NULL, `fileSize` TEXT NOT NULL, `filePath` TEXT NOT NULL, `coverPath` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // The bookkeeping table lives outside the four entity tables. It is not dropped by
        // dropAllTables and not cleared by clearAllTables.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on the fixed id 42 keeps a single row, so writing the hash again
        // overwrites it instead of adding a duplicate.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c1ff8bd044b80e433a33dbfcc337f931')")
      }

      // Only the four entity tables are dropped. The bookkeeping table and its hash row survive.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `drafts`")
        connection.execSQL("DROP TABLE IF EXISTS `reports`")
        connection.execSQL("DROP TABLE IF EXISTS `bead_plans`")
        connection.execSQL("DROP TABLE IF EXISTS `export_records`")
      }

      // Nothing extra has to run after the tables are first created.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Sets up change tracking on the opened connection, so observers of the four tables named
        // in createInvalidationTracker are told when rows change.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Removes any FTS sync triggers before a migration runs. No table declared here is an FTS
        // table.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // The four tables are checked in a fixed order: drafts, reports, bead_plans, then
      // export_records. For each one the expected TableInfo is built, the live schema is read with
      // TableInfo.read, and the two are compared. The first mismatch returns at once with a
      // failure message, so later tables are not checked.
      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsDrafts: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The Column arguments are name, SQL type, not-null, primary-key position, default value
        // and origin. Position 1 marks the only key column; 0 means the column is not part of the
        // key.
        _columnsDrafts.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDrafts.put("title", TableInfo.Column("title", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDrafts.put("width", TableInfo.Column("width", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDrafts.put("height", TableInfo.Column("height", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDrafts.put("serializedLayers", TableInfo.Column("serializedLayers", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDrafts.put("isFinished", TableInfo.Column("isFinished", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDrafts.put("recentColorCodes", TableInfo.Column("recentColorCodes", "TEXT", true, 0,
            "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsDrafts.put("isUploaded", TableInfo.Column("isUploaded", "INTEGER", true, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDrafts.put("isPinned", TableInfo.Column("isPinned", "INTEGER", true, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDrafts.put("importedImagePath", TableInfo.Column("importedImagePath", "TEXT", true,
            0, "''", TableInfo.CREATED_FROM_ENTITY))
        _columnsDrafts.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // No table declares foreign keys or indices, so these sets stay empty. Any index added to
        // the live table would then make the comparison fail.
        val _foreignKeysDrafts: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDrafts: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDrafts: TableInfo = TableInfo("drafts", _columnsDrafts, _foreignKeysDrafts,
            _indicesDrafts)
        val _existingDrafts: TableInfo = TableInfo.read(connection, "drafts")
        if (!_infoDrafts.equals(_existingDrafts)) {
          // The message gives the table and entity name, then both layouts. It reads as
          // "drafts(...DraftEntity).", then " Expected:" with the built TableInfo, then a blank
          // line, then " Found:" with the TableInfo read from disk.
          return ValidationResult(false, """
              |drafts(com.lanbevik.pindou.success.data.DraftEntity).
              | Expected:
              |""".trimMargin() + _infoDrafts + """
              |
              | Found:
              |""".trimMargin() + _existingDrafts)
        }
        val _columnsReports: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsReports.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsReports.put("targetTitle", TableInfo.Column("targetTitle", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsReports.put("targetAuthor", TableInfo.Column("targetAuthor", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsReports.put("reportReason", TableInfo.Column("reportReason", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsReports.put("isProcessed", TableInfo.Column("isProcessed", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsReports.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysReports: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesReports: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoReports: TableInfo = TableInfo("reports", _columnsReports, _foreignKeysReports,
            _indicesReports)
        val _existingReports: TableInfo = TableInfo.read(connection, "reports")
        if (!_infoReports.equals(_existingReports)) {
          return ValidationResult(false, """
              |reports(com.lanbevik.pindou.success.data.ReportEntity).
              | Expected:
              |""".trimMargin() + _infoReports + """
              |
              | Found:
              |""".trimMargin() + _existingReports)
        }
        val _columnsBeadPlans: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsBeadPlans.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBeadPlans.put("sourceWorkId", TableInfo.Column("sourceWorkId", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeadPlans.put("title", TableInfo.Column("title", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBeadPlans.put("width", TableInfo.Column("width", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBeadPlans.put("height", TableInfo.Column("height", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBeadPlans.put("totalBeads", TableInfo.Column("totalBeads", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBeadPlans.put("completedBeads", TableInfo.Column("completedBeads", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeadPlans.put("totalBlocks", TableInfo.Column("totalBlocks", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeadPlans.put("completedBlocks", TableInfo.Column("completedBlocks", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeadPlans.put("currentBlockIndex", TableInfo.Column("currentBlockIndex", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeadPlans.put("currentX", TableInfo.Column("currentX", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBeadPlans.put("currentY", TableInfo.Column("currentY", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBeadPlans.put("snapshotPath", TableInfo.Column("snapshotPath", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBeadPlans.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsBeadPlans.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBeadPlans: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesBeadPlans: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoBeadPlans: TableInfo = TableInfo("bead_plans", _columnsBeadPlans,
            _foreignKeysBeadPlans, _indicesBeadPlans)
        val _existingBeadPlans: TableInfo = TableInfo.read(connection, "bead_plans")
        if (!_infoBeadPlans.equals(_existingBeadPlans)) {
          return ValidationResult(false, """
              |bead_plans(com.lanbevik.pindou.success.beadplan.BeadPlanEntity).
              | Expected:
              |""".trimMargin() + _infoBeadPlans + """
              |
              | Found:
              |""".trimMargin() + _existingBeadPlans)
        }
        val _columnsExportRecords: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Position 1 on a TEXT column matches the table-level PRIMARY KEY(`id`) in
        // createAllTables.
        _columnsExportRecords.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsExportRecords.put("title", TableInfo.Column("title", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsExportRecords.put("exportType", TableInfo.Column("exportType", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsExportRecords.put("fileSize", TableInfo.Column("fileSize", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsExportRecords.put("filePath", TableInfo.Column("filePath", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsExportRecords.put("coverPath", TableInfo.Column("coverPath", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsExportRecords.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysExportRecords: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesExportRecords: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoExportRecords: TableInfo = TableInfo("export_records", _columnsExportRecords,
            _foreignKeysExportRecords, _indicesExportRecords)
        val _existingExportRecords: TableInfo = TableInfo.read(connection, "export_records")
        if (!_infoExportRecords.equals(_existingExportRecords)) {
          return ValidationResult(false, """
              |export_records(com.lanbevik.pindou.success.data.ExportRecordEntity).
              | Expected:
              |""".trimMargin() + _infoExportRecords + """
              |
              | Found:
              |""".trimMargin() + _existingExportRecords)
        }
        // This is reached only when all four tables matched, so a valid result has no message.
        return ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    // With no FTS shadow tables and no views, both maps are empty, and only the four plain tables
    // are tracked.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, MutableSet<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "drafts", "reports",
        "bead_plans", "export_records")
  }

  public override fun clearAllTables() {
    // The false flag says that no foreign keys are in use, which fits the empty foreign-key sets
    // above. Only the four entity tables are emptied.
    super.performClear(false, "drafts", "reports", "bead_plans", "export_records")
  }

  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Maps AppDao to the converter classes that its implementation reports it needs, which lets
    // Room check that they were supplied.
    _typeConvertersMap.put(AppDao::class, AppDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    // No auto-migration specs are declared, so the set stays empty.
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    // There are no auto migrations. Any move from an older version has to come from migrations
    // registered elsewhere.
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Reading value triggers the lazy construction on first use.
   */
  public override fun dao(): AppDao = _appDao.value
}

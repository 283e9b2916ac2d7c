/*
 * Implements AppDao over a RoomDatabase, reading and writing four SQLite tables: drafts,
 * bead_plans, reports and export_records. Inserts go through adapters built once in the
 * constructor. Deletes and the rename prepare their own statement on the spot. Every write runs
 * through performSuspending on a writable connection inside a transaction. One-shot reads run on a
 * read-only connection and return one entity, a nullable entity or a list, while the Flow queries
 * are wrapped with createFlow so they re-run whenever their named table changes. The database
 * handle and the insert adapters built from it are the only state the methods share.
 */
package com.lanbevik.pindou.success.data

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.lanbevik.pindou.success.beadplan.BeadPlanEntity

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

/**
 * Takes the RoomDatabase once at construction and keeps it for every call. All SQL text and
 * column-to-field mappings here must stay in step with the entity classes and table schemas. A
 * renamed or dropped column makes getColumnIndexOrThrow fail when the query runs, not when the
 * code compiles.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName", "REDUNDANT_PROJECTION", "LocalVariableCanBeVal")
public class AppDao_Impl(
  __db: RoomDatabase,
) : AppDao {
  /**
   * The database every method passes to performSuspending or createFlow. Connections are taken
   * from it for each call and never stored in this class.
   */
  private val __db: RoomDatabase

  /**
   * Insert adapter for drafts, created once in init and reused by every insertDraft call. It
   * writes all eleven columns in one statement.
   */
  private val __insertAdapterOfDraftEntity: EntityInsertAdapter<DraftEntity>

  /**
   * Insert adapter for bead_plans, reused by insertBeadPlan. It writes fifteen columns, including
   * progress counters and the current position.
   */
  private val __insertAdapterOfBeadPlanEntity: EntityInsertAdapter<BeadPlanEntity>

  /**
   * Insert adapter for reports, reused by insertReport. It writes six columns.
   */
  private val __insertAdapterOfReportEntity: EntityInsertAdapter<ReportEntity>

  /**
   * Insert adapter for export_records, reused by insertExportRecord. Its key is a text id written
   * exactly as the caller gives it, so callers must choose the id themselves, and reusing one
   * replaces the earlier row.
   */
  private val __insertAdapterOfExportRecordEntity: EntityInsertAdapter<ExportRecordEntity>
  /**
   * __db is assigned before the adapters are built. The adapters hold only SQL text and binding
   * logic, no connection, so one instance of each can serve every call.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfDraftEntity = object : EntityInsertAdapter<DraftEntity>() {
      // With INSERT OR REPLACE, an existing row with the same key is deleted and the new one
      // inserted, so saving an edited draft under its existing id overwrites it. nullif(?, 0)
      // turns an id of 0 into NULL, which hands the key to SQLite to fill in. For example, id 0
      // adds a new row, and id 7 replaces whatever row 7 held.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `drafts` (`id`,`title`,`width`,`height`,`serializedLayers`,`isFinished`,`recentColorCodes`,`isUploaded`,`isPinned`,`importedImagePath`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"

      // Parameter positions 1 to 11 follow the column list in createQuery one for one. Adding or
      // reordering a column means changing both together, or values land in the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: DraftEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.title)
        statement.bindLong(3, entity.width.toLong())
        statement.bindLong(4, entity.height.toLong())
        statement.bindText(5, entity.serializedLayers)
        // Flags are stored as the integers 1 or 0. The readers below turn any nonzero value back
        // into true.
        val _tmp: Int = if (entity.isFinished) 1 else 0
        statement.bindLong(6, _tmp.toLong())
        statement.bindText(7, entity.recentColorCodes)
        val _tmp_1: Int = if (entity.isUploaded) 1 else 0
        statement.bindLong(8, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.isPinned) 1 else 0
        statement.bindLong(9, _tmp_2.toLong())
        // importedImagePath is bound with bindText like the other text fields, so the value goes
        // in as given.
        statement.bindText(10, entity.importedImagePath)
        // The timestamp is bound as a Long without change. getAllDrafts and getAllFinishedWorks
        // both sort on this value, newest first.
        statement.bindLong(11, entity.timestamp)
      }
    }
    this.__insertAdapterOfBeadPlanEntity = object : EntityInsertAdapter<BeadPlanEntity>() {
      // Uses the same nullif-and-replace rule as drafts. An id of 0 creates a plan, and a nonzero
      // id overwrites that plan along with all its progress columns.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `bead_plans` (`id`,`sourceWorkId`,`title`,`width`,`height`,`totalBeads`,`completedBeads`,`totalBlocks`,`completedBlocks`,`currentBlockIndex`,`currentX`,`currentY`,`snapshotPath`,`createdAt`,`updatedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: BeadPlanEntity) {
        // Int fields are widened with toLong before binding. sourceWorkId is already a Long and is
        // bound directly, so the full 64-bit value is kept.
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.sourceWorkId)
        statement.bindText(3, entity.title)
        statement.bindLong(4, entity.width.toLong())
        statement.bindLong(5, entity.height.toLong())
        statement.bindLong(6, entity.totalBeads.toLong())
        statement.bindLong(7, entity.completedBeads.toLong())
        statement.bindLong(8, entity.totalBlocks.toLong())
        statement.bindLong(9, entity.completedBlocks.toLong())
        // currentBlockIndex, currentX and currentY are stored as plain integers. Nothing here
        // checks that they lie within width, height or totalBlocks.
        statement.bindLong(10, entity.currentBlockIndex.toLong())
        statement.bindLong(11, entity.currentX.toLong())
        statement.bindLong(12, entity.currentY.toLong())
        statement.bindText(13, entity.snapshotPath)
        statement.bindLong(14, entity.createdAt)
        // updatedAt is the sort key for getAllBeadPlans and getLatestBeadPlanBySourceWorkId. If a
        // caller saves progress without raising it, the plan keeps its old place in those results.
        statement.bindLong(15, entity.updatedAt)
      }
    }
    this.__insertAdapterOfReportEntity = object : EntityInsertAdapter<ReportEntity>() {
      // Reports follow the same nullif-and-replace pattern as drafts, with six columns.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `reports` (`id`,`targetTitle`,`targetAuthor`,`reportReason`,`isProcessed`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ReportEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.targetTitle)
        statement.bindText(3, entity.targetAuthor)
        statement.bindText(4, entity.reportReason)
        // isProcessed is stored as 1 or 0 and read back in getAllReports as nonzero means true.
        val _tmp: Int = if (entity.isProcessed) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        statement.bindLong(6, entity.timestamp)
      }
    }
    this.__insertAdapterOfExportRecordEntity = object : EntityInsertAdapter<ExportRecordEntity>() {
      // There is no nullif here, because the text id is always written verbatim. Inserting a
      // record twice with the same id leaves only the second copy.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `export_records` (`id`,`title`,`exportType`,`fileSize`,`filePath`,`coverPath`,`createdAt`) VALUES (?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ExportRecordEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.title)
        statement.bindText(3, entity.exportType)
        // fileSize is bound as text, so the table holds it as the string the caller formatted, not
        // as a number.
        statement.bindText(4, entity.fileSize)
        statement.bindText(5, entity.filePath)
        statement.bindText(6, entity.coverPath)
        // createdAt is the only numeric column in this table. Both export-record list queries
        // order by it, newest first.
        statement.bindLong(7, entity.createdAt)
      }
    }
  }

  /**
   * Returns the rowid SQLite reports for the row just written. With id 0 that is the newly
   * assigned key.
   */
  public override suspend fun insertDraft(draft: DraftEntity): Long {
    // In performSuspending, false means not read-only and true means run inside a transaction. The
    // insert either completes fully or leaves the table unchanged.
    return performSuspending(__db, false, true) { _connection ->
      val _result: Long = __insertAdapterOfDraftEntity.insertAndReturnId(_connection, draft)
      _result
    }
  }

  /**
   * Lists unfinished drafts, pinned ones first, then each group newest first. For example, a
   * pinned draft at 100, an unpinned one at 200 and a pinned one at 300 come out in the order 300,
   * 100, 200.
   */
  public override fun getAllDrafts(): Flow<List<DraftEntity>> {
    val _sql: String = "SELECT * FROM drafts WHERE isFinished = 0 ORDER BY isPinned DESC, timestamp DESC"
    // createFlow watches the drafts table. Any insert or delete on it re-runs this query and emits
    // a fresh list, even a change to a finished work that leaves this list the same.
    return createFlow(__db, false, arrayOf("drafts")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column indexes are looked up once before stepping, and then reused for every row. A
        // missing column throws here, so a partial list is never returned.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfWidth: Int = getColumnIndexOrThrow(_stmt, "width")
        val _columnIndexOfHeight: Int = getColumnIndexOrThrow(_stmt, "height")
        val _columnIndexOfSerializedLayers: Int = getColumnIndexOrThrow(_stmt, "serializedLayers")
        val _columnIndexOfIsFinished: Int = getColumnIndexOrThrow(_stmt, "isFinished")
        val _columnIndexOfRecentColorCodes: Int = getColumnIndexOrThrow(_stmt, "recentColorCodes")
        val _columnIndexOfIsUploaded: Int = getColumnIndexOrThrow(_stmt, "isUploaded")
        val _columnIndexOfIsPinned: Int = getColumnIndexOrThrow(_stmt, "isPinned")
        val _columnIndexOfImportedImagePath: Int = getColumnIndexOrThrow(_stmt, "importedImagePath")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _result: MutableList<DraftEntity> = mutableListOf()
        // step returns false after the last row. An empty table therefore yields an empty list,
        // never null.
        while (_stmt.step()) {
          val _item: DraftEntity
          val _tmpId: Int
          // id is read as a Long and narrowed with toInt, which keeps only the low 32 bits of the
          // stored value.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpWidth: Int
          _tmpWidth = _stmt.getLong(_columnIndexOfWidth).toInt()
          val _tmpHeight: Int
          _tmpHeight = _stmt.getLong(_columnIndexOfHeight).toInt()
          val _tmpSerializedLayers: String
          _tmpSerializedLayers = _stmt.getText(_columnIndexOfSerializedLayers)
          val _tmpIsFinished: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsFinished).toInt()
          // Any nonzero value maps to true. Stored 1 gives true, 0 gives false, and an unexpected
          // 2 would also give true.
          _tmpIsFinished = _tmp != 0
          val _tmpRecentColorCodes: String
          _tmpRecentColorCodes = _stmt.getText(_columnIndexOfRecentColorCodes)
          val _tmpIsUploaded: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsUploaded).toInt()
          _tmpIsUploaded = _tmp_1 != 0
          val _tmpIsPinned: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsPinned).toInt()
          _tmpIsPinned = _tmp_2 != 0
          val _tmpImportedImagePath: String
          _tmpImportedImagePath = _stmt.getText(_columnIndexOfImportedImagePath)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          // Arguments are positional, so their order must match DraftEntity's constructor
          // parameters. Two String or Int fields swapped here would still compile.
          _item = DraftEntity(_tmpId,_tmpTitle,_tmpWidth,_tmpHeight,_tmpSerializedLayers,_tmpIsFinished,_tmpRecentColorCodes,_tmpIsUploaded,_tmpIsPinned,_tmpImportedImagePath,_tmpTimestamp)
          _result.add(_item)
        }
        _result
      } finally {
        // The statement is closed in finally even when mapping a row throws, so a failed read
        // leaves no prepared statement open.
        _stmt.close()
      }
    }
  }

  /**
   * Removes the rows whose id matches. No match changes nothing and raises no error. Flows
   * watching drafts emit again afterwards.
   */
  public override suspend fun deleteDraftById(id: Int) {
    performSuspending<Unit>(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM drafts WHERE id = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        // A single step runs the DELETE. The number of rows removed is not checked or returned.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Lists finished drafts only, newest first. isPinned plays no part in the order here. Both this
   * Flow and getAllDrafts read the same table, so saving a draft with isFinished flipped moves it
   * from one list to the other.
   */
  public override fun getAllFinishedWorks(): Flow<List<DraftEntity>> {
    val _sql: String = "SELECT * FROM drafts WHERE isFinished = 1 ORDER BY timestamp DESC"
    return createFlow(__db, false, arrayOf("drafts")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The column mapping matches getAllDrafts and getDraftById line for line. A schema change
        // to drafts has to be applied in all three places.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfWidth: Int = getColumnIndexOrThrow(_stmt, "width")
        val _columnIndexOfHeight: Int = getColumnIndexOrThrow(_stmt, "height")
        val _columnIndexOfSerializedLayers: Int = getColumnIndexOrThrow(_stmt, "serializedLayers")
        val _columnIndexOfIsFinished: Int = getColumnIndexOrThrow(_stmt, "isFinished")
        val _columnIndexOfRecentColorCodes: Int = getColumnIndexOrThrow(_stmt, "recentColorCodes")
        val _columnIndexOfIsUploaded: Int = getColumnIndexOrThrow(_stmt, "isUploaded")
        val _columnIndexOfIsPinned: Int = getColumnIndexOrThrow(_stmt, "isPinned")
        val _columnIndexOfImportedImagePath: Int = getColumnIndexOrThrow(_stmt, "importedImagePath")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _result: MutableList<DraftEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: DraftEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpWidth: Int
          _tmpWidth = _stmt.getLong(_columnIndexOfWidth).toInt()
          val _tmpHeight: Int
          _tmpHeight = _stmt.getLong(_columnIndexOfHeight).toInt()
          val _tmpSerializedLayers: String
          _tmpSerializedLayers = _stmt.getText(_columnIndexOfSerializedLayers)
          val _tmpIsFinished: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsFinished).toInt()
          _tmpIsFinished = _tmp != 0
          val _tmpRecentColorCodes: String
          _tmpRecentColorCodes = _stmt.getText(_columnIndexOfRecentColorCodes)
          val _tmpIsUploaded: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsUploaded).toInt()
          _tmpIsUploaded = _tmp_1 != 0
          val _tmpIsPinned: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsPinned).toInt()
          _tmpIsPinned = _tmp_2 != 0
          val _tmpImportedImagePath: String
          _tmpImportedImagePath = _stmt.getText(_columnIndexOfImportedImagePath)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          _item = DraftEntity(_tmpId,_tmpTitle,_tmpWidth,_tmpHeight,_tmpSerializedLayers,_tmpIsFinished,_tmpRecentColorCodes,_tmpIsUploaded,_tmpIsPinned,_tmpImportedImagePath,_tmpTimestamp)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the rowid of the inserted or replaced plan. An id of 0 yields the freshly assigned
   * key.
   */
  public override suspend fun insertBeadPlan(plan: BeadPlanEntity): Long {
    return performSuspending(__db, false, true) { _connection ->
      val _result: Long = __insertAdapterOfBeadPlanEntity.insertAndReturnId(_connection, plan)
      _result
    }
  }

  /**
   * Lists every bead plan, with no filter, most recently updated first.
   */
  public override fun getAllBeadPlans(): Flow<List<BeadPlanEntity>> {
    val _sql: String = "SELECT * FROM bead_plans ORDER BY updatedAt DESC"
    // Only bead_plans is watched. Changes to drafts, including the work a plan's sourceWorkId
    // points at, do not re-run this query.
    return createFlow(__db, false, arrayOf("bead_plans")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfSourceWorkId: Int = getColumnIndexOrThrow(_stmt, "sourceWorkId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfWidth: Int = getColumnIndexOrThrow(_stmt, "width")
        val _columnIndexOfHeight: Int = getColumnIndexOrThrow(_stmt, "height")
        val _columnIndexOfTotalBeads: Int = getColumnIndexOrThrow(_stmt, "totalBeads")
        val _columnIndexOfCompletedBeads: Int = getColumnIndexOrThrow(_stmt, "completedBeads")
        val _columnIndexOfTotalBlocks: Int = getColumnIndexOrThrow(_stmt, "totalBlocks")
        val _columnIndexOfCompletedBlocks: Int = getColumnIndexOrThrow(_stmt, "completedBlocks")
        val _columnIndexOfCurrentBlockIndex: Int = getColumnIndexOrThrow(_stmt, "currentBlockIndex")
        val _columnIndexOfCurrentX: Int = getColumnIndexOrThrow(_stmt, "currentX")
        val _columnIndexOfCurrentY: Int = getColumnIndexOrThrow(_stmt, "currentY")
        val _columnIndexOfSnapshotPath: Int = getColumnIndexOrThrow(_stmt, "snapshotPath")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: MutableList<BeadPlanEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: BeadPlanEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpSourceWorkId: Long
          // sourceWorkId is read back as a full Long without narrowing, matching how it was bound.
          _tmpSourceWorkId = _stmt.getLong(_columnIndexOfSourceWorkId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpWidth: Int
          _tmpWidth = _stmt.getLong(_columnIndexOfWidth).toInt()
          val _tmpHeight: Int
          _tmpHeight = _stmt.getLong(_columnIndexOfHeight).toInt()
          val _tmpTotalBeads: Int
          _tmpTotalBeads = _stmt.getLong(_columnIndexOfTotalBeads).toInt()
          val _tmpCompletedBeads: Int
          _tmpCompletedBeads = _stmt.getLong(_columnIndexOfCompletedBeads).toInt()
          val _tmpTotalBlocks: Int
          _tmpTotalBlocks = _stmt.getLong(_columnIndexOfTotalBlocks).toInt()
          val _tmpCompletedBlocks: Int
          _tmpCompletedBlocks = _stmt.getLong(_columnIndexOfCompletedBlocks).toInt()
          val _tmpCurrentBlockIndex: Int
          _tmpCurrentBlockIndex = _stmt.getLong(_columnIndexOfCurrentBlockIndex).toInt()
          val _tmpCurrentX: Int
          _tmpCurrentX = _stmt.getLong(_columnIndexOfCurrentX).toInt()
          val _tmpCurrentY: Int
          _tmpCurrentY = _stmt.getLong(_columnIndexOfCurrentY).toInt()
          val _tmpSnapshotPath: String
          _tmpSnapshotPath = _stmt.getText(_columnIndexOfSnapshotPath)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          // BeadPlanEntity is built positionally with fifteen arguments, so their order must
          // follow its constructor. Most of them are Int, so a swap would not be caught by the
          // type checker.
          _item = BeadPlanEntity(_tmpId,_tmpSourceWorkId,_tmpTitle,_tmpWidth,_tmpHeight,_tmpTotalBeads,_tmpCompletedBeads,_tmpTotalBlocks,_tmpCompletedBlocks,_tmpCurrentBlockIndex,_tmpCurrentX,_tmpCurrentY,_tmpSnapshotPath,_tmpCreatedAt,_tmpUpdatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Fetches one draft by key. LIMIT 1 plus a single step returns the first matching row, or null
   * when none matches.
   */
  public override suspend fun getDraftById(id: Int): DraftEntity? {
    val _sql: String = "SELECT * FROM drafts WHERE id = ? LIMIT 1"
    // Runs as read-only and outside a transaction, unlike the write methods.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The parameter is bound before the first step, because a prepared statement runs with
        // whatever values are bound when it is stepped.
        _stmt.bindLong(_argIndex, id.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfWidth: Int = getColumnIndexOrThrow(_stmt, "width")
        val _columnIndexOfHeight: Int = getColumnIndexOrThrow(_stmt, "height")
        val _columnIndexOfSerializedLayers: Int = getColumnIndexOrThrow(_stmt, "serializedLayers")
        val _columnIndexOfIsFinished: Int = getColumnIndexOrThrow(_stmt, "isFinished")
        val _columnIndexOfRecentColorCodes: Int = getColumnIndexOrThrow(_stmt, "recentColorCodes")
        val _columnIndexOfIsUploaded: Int = getColumnIndexOrThrow(_stmt, "isUploaded")
        val _columnIndexOfIsPinned: Int = getColumnIndexOrThrow(_stmt, "isPinned")
        val _columnIndexOfImportedImagePath: Int = getColumnIndexOrThrow(_stmt, "importedImagePath")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _result: DraftEntity?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpWidth: Int
          _tmpWidth = _stmt.getLong(_columnIndexOfWidth).toInt()
          val _tmpHeight: Int
          _tmpHeight = _stmt.getLong(_columnIndexOfHeight).toInt()
          val _tmpSerializedLayers: String
          _tmpSerializedLayers = _stmt.getText(_columnIndexOfSerializedLayers)
          val _tmpIsFinished: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsFinished).toInt()
          _tmpIsFinished = _tmp != 0
          val _tmpRecentColorCodes: String
          _tmpRecentColorCodes = _stmt.getText(_columnIndexOfRecentColorCodes)
          val _tmpIsUploaded: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsUploaded).toInt()
          _tmpIsUploaded = _tmp_1 != 0
          val _tmpIsPinned: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfIsPinned).toInt()
          _tmpIsPinned = _tmp_2 != 0
          val _tmpImportedImagePath: String
          _tmpImportedImagePath = _stmt.getText(_columnIndexOfImportedImagePath)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          _result = DraftEntity(_tmpId,_tmpTitle,_tmpWidth,_tmpHeight,_tmpSerializedLayers,_tmpIsFinished,_tmpRecentColorCodes,_tmpIsUploaded,_tmpIsPinned,_tmpImportedImagePath,_tmpTimestamp)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Fetches one bead plan by key, or null when none matches. Same read-only, single-step pattern
   * as getDraftById.
   */
  public override suspend fun getBeadPlanById(id: Int): BeadPlanEntity? {
    val _sql: String = "SELECT * FROM bead_plans WHERE id = ? LIMIT 1"
    // Read-only with no transaction, so this lookup does not wrap itself in a write lock.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfSourceWorkId: Int = getColumnIndexOrThrow(_stmt, "sourceWorkId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfWidth: Int = getColumnIndexOrThrow(_stmt, "width")
        val _columnIndexOfHeight: Int = getColumnIndexOrThrow(_stmt, "height")
        val _columnIndexOfTotalBeads: Int = getColumnIndexOrThrow(_stmt, "totalBeads")
        val _columnIndexOfCompletedBeads: Int = getColumnIndexOrThrow(_stmt, "completedBeads")
        val _columnIndexOfTotalBlocks: Int = getColumnIndexOrThrow(_stmt, "totalBlocks")
        val _columnIndexOfCompletedBlocks: Int = getColumnIndexOrThrow(_stmt, "completedBlocks")
        val _columnIndexOfCurrentBlockIndex: Int = getColumnIndexOrThrow(_stmt, "currentBlockIndex")
        val _columnIndexOfCurrentX: Int = getColumnIndexOrThrow(_stmt, "currentX")
        val _columnIndexOfCurrentY: Int = getColumnIndexOrThrow(_stmt, "currentY")
        val _columnIndexOfSnapshotPath: Int = getColumnIndexOrThrow(_stmt, "snapshotPath")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: BeadPlanEntity?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpSourceWorkId: Long
          _tmpSourceWorkId = _stmt.getLong(_columnIndexOfSourceWorkId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpWidth: Int
          _tmpWidth = _stmt.getLong(_columnIndexOfWidth).toInt()
          val _tmpHeight: Int
          _tmpHeight = _stmt.getLong(_columnIndexOfHeight).toInt()
          val _tmpTotalBeads: Int
          _tmpTotalBeads = _stmt.getLong(_columnIndexOfTotalBeads).toInt()
          val _tmpCompletedBeads: Int
          _tmpCompletedBeads = _stmt.getLong(_columnIndexOfCompletedBeads).toInt()
          val _tmpTotalBlocks: Int
          _tmpTotalBlocks = _stmt.getLong(_columnIndexOfTotalBlocks).toInt()
          val _tmpCompletedBlocks: Int
          _tmpCompletedBlocks = _stmt.getLong(_columnIndexOfCompletedBlocks).toInt()
          val _tmpCurrentBlockIndex: Int
          _tmpCurrentBlockIndex = _stmt.getLong(_columnIndexOfCurrentBlockIndex).toInt()
          val _tmpCurrentX: Int
          _tmpCurrentX = _stmt.getLong(_columnIndexOfCurrentX).toInt()
          val _tmpCurrentY: Int
          _tmpCurrentY = _stmt.getLong(_columnIndexOfCurrentY).toInt()
          val _tmpSnapshotPath: String
          _tmpSnapshotPath = _stmt.getText(_columnIndexOfSnapshotPath)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          _result = BeadPlanEntity(_tmpId,_tmpSourceWorkId,_tmpTitle,_tmpWidth,_tmpHeight,_tmpTotalBeads,_tmpCompletedBeads,_tmpTotalBlocks,_tmpCompletedBlocks,_tmpCurrentBlockIndex,_tmpCurrentX,_tmpCurrentY,_tmpSnapshotPath,_tmpCreatedAt,_tmpUpdatedAt)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the newest plan made from a given source work. For example, with two plans for work 42
   * updated at 1000 and 2000, the one at 2000 comes back. With no plan for that work, the result
   * is null.
   */
  public override suspend fun getLatestBeadPlanBySourceWorkId(sourceWorkId: Long): BeadPlanEntity? {
    val _sql: String = "SELECT * FROM bead_plans WHERE sourceWorkId = ? ORDER BY updatedAt DESC LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The Long key is bound directly, with no narrowing, the same way sourceWorkId is written.
        _stmt.bindLong(_argIndex, sourceWorkId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfSourceWorkId: Int = getColumnIndexOrThrow(_stmt, "sourceWorkId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfWidth: Int = getColumnIndexOrThrow(_stmt, "width")
        val _columnIndexOfHeight: Int = getColumnIndexOrThrow(_stmt, "height")
        val _columnIndexOfTotalBeads: Int = getColumnIndexOrThrow(_stmt, "totalBeads")
        val _columnIndexOfCompletedBeads: Int = getColumnIndexOrThrow(_stmt, "completedBeads")
        val _columnIndexOfTotalBlocks: Int = getColumnIndexOrThrow(_stmt, "totalBlocks")
        val _columnIndexOfCompletedBlocks: Int = getColumnIndexOrThrow(_stmt, "completedBlocks")
        val _columnIndexOfCurrentBlockIndex: Int = getColumnIndexOrThrow(_stmt, "currentBlockIndex")
        val _columnIndexOfCurrentX: Int = getColumnIndexOrThrow(_stmt, "currentX")
        val _columnIndexOfCurrentY: Int = getColumnIndexOrThrow(_stmt, "currentY")
        val _columnIndexOfSnapshotPath: Int = getColumnIndexOrThrow(_stmt, "snapshotPath")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: BeadPlanEntity?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpSourceWorkId: Long
          _tmpSourceWorkId = _stmt.getLong(_columnIndexOfSourceWorkId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpWidth: Int
          _tmpWidth = _stmt.getLong(_columnIndexOfWidth).toInt()
          val _tmpHeight: Int
          _tmpHeight = _stmt.getLong(_columnIndexOfHeight).toInt()
          val _tmpTotalBeads: Int
          _tmpTotalBeads = _stmt.getLong(_columnIndexOfTotalBeads).toInt()
          val _tmpCompletedBeads: Int
          _tmpCompletedBeads = _stmt.getLong(_columnIndexOfCompletedBeads).toInt()
          val _tmpTotalBlocks: Int
          _tmpTotalBlocks = _stmt.getLong(_columnIndexOfTotalBlocks).toInt()
          val _tmpCompletedBlocks: Int
          _tmpCompletedBlocks = _stmt.getLong(_columnIndexOfCompletedBlocks).toInt()
          val _tmpCurrentBlockIndex: Int
          _tmpCurrentBlockIndex = _stmt.getLong(_columnIndexOfCurrentBlockIndex).toInt()
          val _tmpCurrentX: Int
          _tmpCurrentX = _stmt.getLong(_columnIndexOfCurrentX).toInt()
          val _tmpCurrentY: Int
          _tmpCurrentY = _stmt.getLong(_columnIndexOfCurrentY).toInt()
          val _tmpSnapshotPath: String
          _tmpSnapshotPath = _stmt.getText(_columnIndexOfSnapshotPath)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          _result = BeadPlanEntity(_tmpId,_tmpSourceWorkId,_tmpTitle,_tmpWidth,_tmpHeight,_tmpTotalBeads,_tmpCompletedBeads,_tmpTotalBlocks,_tmpCompletedBlocks,_tmpCurrentBlockIndex,_tmpCurrentX,_tmpCurrentY,_tmpSnapshotPath,_tmpCreatedAt,_tmpUpdatedAt)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Inserts or replaces a report and returns the rowid SQLite reports. An id of 0 gets a new key.
   */
  public override suspend fun insertReport(report: ReportEntity): Long {
    return performSuspending(__db, false, true) { _connection ->
      val _result: Long = __insertAdapterOfReportEntity.insertAndReturnId(_connection, report)
      _result
    }
  }

  /**
   * Lists processed and unprocessed reports together, newest first. Callers filter on isProcessed
   * themselves.
   */
  public override fun getAllReports(): Flow<List<ReportEntity>> {
    val _sql: String = "SELECT * FROM reports ORDER BY timestamp DESC"
    // Watches only the reports table, so insertReport and deleteReportById both trigger a fresh
    // emission.
    return createFlow(__db, false, arrayOf("reports")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTargetTitle: Int = getColumnIndexOrThrow(_stmt, "targetTitle")
        val _columnIndexOfTargetAuthor: Int = getColumnIndexOrThrow(_stmt, "targetAuthor")
        val _columnIndexOfReportReason: Int = getColumnIndexOrThrow(_stmt, "reportReason")
        val _columnIndexOfIsProcessed: Int = getColumnIndexOrThrow(_stmt, "isProcessed")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _result: MutableList<ReportEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ReportEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpTargetTitle: String
          _tmpTargetTitle = _stmt.getText(_columnIndexOfTargetTitle)
          val _tmpTargetAuthor: String
          _tmpTargetAuthor = _stmt.getText(_columnIndexOfTargetAuthor)
          val _tmpReportReason: String
          _tmpReportReason = _stmt.getText(_columnIndexOfReportReason)
          val _tmpIsProcessed: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsProcessed).toInt()
          _tmpIsProcessed = _tmp != 0
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          _item = ReportEntity(_tmpId,_tmpTargetTitle,_tmpTargetAuthor,_tmpReportReason,_tmpIsProcessed,_tmpTimestamp)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns nothing. It uses insert rather than insertAndReturnId, because the key is the caller's
   * own text id.
   */
  public override suspend fun insertExportRecord(record: ExportRecordEntity) {
    performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfExportRecordEntity.insert(_connection, record)
    }
  }

  /**
   * Observable form of getAllExportRecords with the same SQL. It re-emits after any write to
   * export_records, including renameExportRecord and deleteExportRecordById.
   */
  public override fun observeExportRecords(): Flow<List<ExportRecordEntity>> {
    val _sql: String = "SELECT * FROM export_records ORDER BY createdAt DESC"
    return createFlow(__db, false, arrayOf("export_records")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfExportType: Int = getColumnIndexOrThrow(_stmt, "exportType")
        val _columnIndexOfFileSize: Int = getColumnIndexOrThrow(_stmt, "fileSize")
        val _columnIndexOfFilePath: Int = getColumnIndexOrThrow(_stmt, "filePath")
        val _columnIndexOfCoverPath: Int = getColumnIndexOrThrow(_stmt, "coverPath")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _result: MutableList<ExportRecordEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ExportRecordEntity
          val _tmpId: String
          // The text id is read back as written, with no conversion.
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpExportType: String
          _tmpExportType = _stmt.getText(_columnIndexOfExportType)
          val _tmpFileSize: String
          // fileSize comes back as the same string that was stored.
          _tmpFileSize = _stmt.getText(_columnIndexOfFileSize)
          val _tmpFilePath: String
          _tmpFilePath = _stmt.getText(_columnIndexOfFilePath)
          val _tmpCoverPath: String
          _tmpCoverPath = _stmt.getText(_columnIndexOfCoverPath)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _item = ExportRecordEntity(_tmpId,_tmpTitle,_tmpExportType,_tmpFileSize,_tmpFilePath,_tmpCoverPath,_tmpCreatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up one export record by its text id. No match returns null.
   */
  public override suspend fun getExportRecordById(id: String): ExportRecordEntity? {
    val _sql: String = "SELECT * FROM export_records WHERE id = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Text parameters go through bindText, so the id is compared as a string, the same way it
        // was stored.
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfExportType: Int = getColumnIndexOrThrow(_stmt, "exportType")
        val _columnIndexOfFileSize: Int = getColumnIndexOrThrow(_stmt, "fileSize")
        val _columnIndexOfFilePath: Int = getColumnIndexOrThrow(_stmt, "filePath")
        val _columnIndexOfCoverPath: Int = getColumnIndexOrThrow(_stmt, "coverPath")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _result: ExportRecordEntity?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpExportType: String
          _tmpExportType = _stmt.getText(_columnIndexOfExportType)
          val _tmpFileSize: String
          _tmpFileSize = _stmt.getText(_columnIndexOfFileSize)
          val _tmpFilePath: String
          _tmpFilePath = _stmt.getText(_columnIndexOfFilePath)
          val _tmpCoverPath: String
          _tmpCoverPath = _stmt.getText(_columnIndexOfCoverPath)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _result = ExportRecordEntity(_tmpId,_tmpTitle,_tmpExportType,_tmpFileSize,_tmpFilePath,_tmpCoverPath,_tmpCreatedAt)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Finds a record by its stored path. With no ORDER BY, if several records share a path, which
   * one LIMIT 1 returns is not fixed.
   */
  public override suspend fun getExportRecordByFilePath(filePath: String): ExportRecordEntity? {
    val _sql: String = "SELECT * FROM export_records WHERE filePath = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, filePath)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfExportType: Int = getColumnIndexOrThrow(_stmt, "exportType")
        val _columnIndexOfFileSize: Int = getColumnIndexOrThrow(_stmt, "fileSize")
        val _columnIndexOfFilePath: Int = getColumnIndexOrThrow(_stmt, "filePath")
        val _columnIndexOfCoverPath: Int = getColumnIndexOrThrow(_stmt, "coverPath")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _result: ExportRecordEntity?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpExportType: String
          _tmpExportType = _stmt.getText(_columnIndexOfExportType)
          val _tmpFileSize: String
          _tmpFileSize = _stmt.getText(_columnIndexOfFileSize)
          val _tmpFilePath: String
          _tmpFilePath = _stmt.getText(_columnIndexOfFilePath)
          val _tmpCoverPath: String
          _tmpCoverPath = _stmt.getText(_columnIndexOfCoverPath)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _result = ExportRecordEntity(_tmpId,_tmpTitle,_tmpExportType,_tmpFileSize,_tmpFilePath,_tmpCoverPath,_tmpCreatedAt)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One-shot snapshot of all export records, newest first. Unlike observeExportRecords, it does
   * not update when the table changes later.
   */
  public override suspend fun getAllExportRecords(): List<ExportRecordEntity> {
    val _sql: String = "SELECT * FROM export_records ORDER BY createdAt DESC"
    // Read-only, no transaction. The list reflects the table at the moment the query runs.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfExportType: Int = getColumnIndexOrThrow(_stmt, "exportType")
        val _columnIndexOfFileSize: Int = getColumnIndexOrThrow(_stmt, "fileSize")
        val _columnIndexOfFilePath: Int = getColumnIndexOrThrow(_stmt, "filePath")
        val _columnIndexOfCoverPath: Int = getColumnIndexOrThrow(_stmt, "coverPath")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _result: MutableList<ExportRecordEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ExportRecordEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpExportType: String
          _tmpExportType = _stmt.getText(_columnIndexOfExportType)
          val _tmpFileSize: String
          _tmpFileSize = _stmt.getText(_columnIndexOfFileSize)
          val _tmpFilePath: String
          _tmpFilePath = _stmt.getText(_columnIndexOfFilePath)
          val _tmpCoverPath: String
          _tmpCoverPath = _stmt.getText(_columnIndexOfCoverPath)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _item = ExportRecordEntity(_tmpId,_tmpTitle,_tmpExportType,_tmpFileSize,_tmpFilePath,_tmpCoverPath,_tmpCreatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Changes only the title of the matching record and leaves the other columns alone. An unknown
   * id updates nothing and raises no error.
   */
  public override suspend fun renameExportRecord(id: String, title: String) {
    performSuspending<Unit>(__db, false, true) { _connection ->
      val _sql: String = "UPDATE export_records SET title = ? WHERE id = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The title goes to the first placeholder and the id to the second, following their order
        // in "SET title = ? WHERE id = ?". Swapping them would write the id into the title of
        // whatever row has the title as its id.
        _stmt.bindText(_argIndex, title)
        _argIndex = 2
        _stmt.bindText(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes only the database row. This method touches no file, so anything at filePath or
   * coverPath stays on disk unless the caller deletes it.
   */
  public override suspend fun deleteExportRecordById(id: String) {
    performSuspending<Unit>(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM export_records WHERE id = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes the report with this integer id. A missing id changes nothing, and observers of
   * reports re-emit.
   */
  public override suspend fun deleteReportById(id: Int) {
    performSuspending<Unit>(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM reports WHERE id = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes the bead plan with this id. Rows in drafts that share its sourceWorkId are not touched
   * by this statement.
   */
  public override suspend fun deleteBeadPlanById(id: Int) {
    performSuspending<Unit>(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM bead_plans WHERE id = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns an empty list because every column here maps straight to Int, Long, Boolean or String
   * through the bind and get calls above, so no converter classes are needed.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

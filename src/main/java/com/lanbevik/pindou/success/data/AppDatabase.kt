/*
 * Room database for the four entity tables at schema version 8, reached through a single
 * process-wide instance from getDatabase. When a file at version 2 or later is opened, Room runs
 * the registered steps in sequence. For example, a version-4 file runs 4→5, 5→6, 6→7 and 7→8. The
 * steps add draft columns with defaults so existing rows stay valid, drop the masks table, and
 * create bead_plans and export_records. After the last step, Room checks each table against its
 * entity and throws on any mismatch.
 */
package com.lanbevik.pindou.success.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.lanbevik.pindou.success.beadplan.BeadPlanEntity

/**
 * Raising version needs a matching migration. Otherwise fallbackToDestructiveMigration clears
 * every table on upgrade.
 */
@Database(
    entities = [DraftEntity::class, ReportEntity::class, BeadPlanEntity::class, ExportRecordEntity::class],
    version = 8,
    exportSchema = false 
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun dao(): AppDao

    companion object {
        @Volatile private var INSTANCE: AppDatabase? = null

        /**
         * SQLite rejects ALTER TABLE ADD COLUMN NOT NULL without a non-null DEFAULT, so existing
         * drafts receive '' here.
         */
        private val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // 给草稿表 (drafts) 增加 recentColorCodes 列
                db.execSQL("ALTER TABLE drafts ADD COLUMN recentColorCodes TEXT NOT NULL DEFAULT ''")
            }
        }

        private val MIGRATION_3_4: Migration = object : Migration(3, 4) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // 新增 "是否已上传" 和 "是否置顶" 两列
                db.execSQL("ALTER TABLE drafts ADD COLUMN isUploaded INTEGER NOT NULL DEFAULT 0")
                // SQLite's ALTER TABLE adds one column per statement, so the two flags need
                // separate calls. Existing drafts start as not uploaded and not pinned.
                db.execSQL("ALTER TABLE drafts ADD COLUMN isPinned INTEGER NOT NULL DEFAULT 0")
            }
        }

        private val MIGRATION_4_5: Migration = object : Migration(4, 5) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE drafts ADD COLUMN importedImagePath TEXT NOT NULL DEFAULT ''")
            }
        }

        private val MIGRATION_5_6: Migration = object : Migration(5, 6) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // IF EXISTS keeps this step from failing on a file that never had a masks table.
                db.execSQL("DROP TABLE IF EXISTS masks")
            }
        }

        // The two tables that the steps to 6 do not make, in the entities' order; IF NOT EXISTS
        // keeps a table that a version-7 file already holds.
        private val MIGRATION_6_7: Migration = object : Migration(6, 7) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Columns, types and nullability must match BeadPlanEntity exactly, or Room's
                // post-migration check fails when the database opens.
                db.execSQL("CREATE TABLE IF NOT EXISTS `bead_plans` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sourceWorkId` INTEGER NOT NULL, `title` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `totalBeads` INTEGER NOT NULL, `completedBeads` INTEGER NOT NULL, `totalBlocks` INTEGER NOT NULL, `completedBlocks` INTEGER NOT NULL, `currentBlockIndex` INTEGER NOT NULL, `currentX` INTEGER NOT NULL, `currentY` INTEGER NOT NULL, `snapshotPath` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL)")
            }
        }

        private val MIGRATION_7_8: Migration = object : Migration(7, 8) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // The text primary key id matches the String ids that AppDao uses to look up,
                // rename and delete export records.
                db.execSQL("CREATE TABLE IF NOT EXISTS `export_records` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `exportType` TEXT NOT NULL, `fileSize` TEXT NOT NULL, `filePath` TEXT NOT NULL, `coverPath` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            }
        }

        fun getDatabase(context: Context): AppDatabase {
            return INSTANCE ?: synchronized(this) {
                // A second check under the lock covers a thread that built the instance while this
                // one waited. The return exits getDatabase directly.
                INSTANCE?.let { return it }
                // The application context keeps the singleton from holding on to an Activity. The
                // 2→8 steps are registered. Any other upgrade path drops and recreates every
                // table, and their data is lost.
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "perler_beads_database"
                )
                    .addMigrations(MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6, MIGRATION_6_7, MIGRATION_7_8)
                    .fallbackToDestructiveMigration()
                    .build()
                // Stored before returning, so later calls take the fast path without locking.
                INSTANCE = instance
                instance
            }
        }
    }
}

package unnamed

import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Reads the two places of an APK file where a build can store its channel: the ID-value pairs of
 * the APK Signing Block and the comment of the zip's end of central directory record.
 */
object ApkChannelReader {
    private const val EOCD_SIGNATURE = 0x06054b50
    private const val EOCD_MIN_SIZE = 22
    private const val MAX_COMMENT_SIZE = 0xffff
    private const val SIGNING_BLOCK_MAGIC = "APK Sig Block 42"

    /**
     * The APK Signing Block of [apk], from its leading size field to its magic, little-endian.
     *
     * @throws SignatureNotFoundException if there is no signing block before the central directory
     */
    fun findSigningBlock(apk: File): ByteBuffer {
        RandomAccessFile(apk, "r").use { file ->
            val eocd = findEocd(file) ?: throw IOException("no zip end of central directory record")
            val centralDirectoryOffset = eocd.getInt(16).toLong() and 0xffffffffL
            if (centralDirectoryOffset < 32) {
                throw SignatureNotFoundException("no room for an APK Signing Block")
            }
            // The block ends with its size (8 bytes) and magic (16 bytes)
            val footer = read(file, centralDirectoryOffset - 24, 24)
            if (String(footer.array(), 8, 16, Charsets.US_ASCII) != SIGNING_BLOCK_MAGIC) {
                throw SignatureNotFoundException("no APK Signing Block before the central directory")
            }
            // The size counts everything but the leading size field
            val blockSize = footer.getLong(0)
            if (blockSize < 24 || blockSize > centralDirectoryOffset - 8 || blockSize > Int.MAX_VALUE - 8) {
                throw IOException("APK Signing Block size out of range: $blockSize")
            }
            val block = read(file, centralDirectoryOffset - blockSize - 8, (blockSize + 8).toInt())
            if (block.getLong(0) != blockSize) {
                throw IOException("APK Signing Block size fields differ")
            }
            return block
        }
    }

    /**
     * The ID-value pairs of a signing [block] read by [findSigningBlock], by ID. Each value is a
     * slice of the block's array.
     */
    fun findIdValues(block: ByteBuffer): Map<Int, ByteBuffer> {
        val pairs = block.duplicate().order(ByteOrder.LITTLE_ENDIAN)
        pairs.position(8)
        pairs.limit(block.limit() - 24)
        val values = LinkedHashMap<Int, ByteBuffer>()
        while (pairs.remaining() >= 8) {
            // Each pair: its length (8 bytes, counting the ID), the ID (4 bytes), the value
            val length = pairs.getLong()
            if (length < 4 || length > pairs.remaining()) {
                throw IOException("APK Signing Block pair length out of range: $length")
            }
            val id = pairs.getInt()
            val end = pairs.position() + (length - 4).toInt()
            val value = pairs.duplicate()
            value.limit(end)
            values[id] = value.slice()
            pairs.position(end)
        }
        return values
    }

    /** The zip comment of [apk] as UTF-8 text, or null when it is empty. */
    fun readZipComment(apk: File): String? {
        RandomAccessFile(apk, "r").use { file ->
            val eocd = findEocd(file) ?: throw IOException("no zip end of central directory record")
            val length = eocd.getShort(20).toInt() and 0xffff
            if (length == 0) {
                return null
            }
            return String(eocd.array(), eocd.arrayOffset() + EOCD_MIN_SIZE, length, Charsets.UTF_8)
        }
    }

    /** The end of central directory record with its comment, little-endian, or null if there is none. */
    private fun findEocd(file: RandomAccessFile): ByteBuffer? {
        val fileLength = file.length()
        if (fileLength < EOCD_MIN_SIZE) {
            return null
        }
        val tailLength = minOf(fileLength, (EOCD_MIN_SIZE + MAX_COMMENT_SIZE).toLong()).toInt()
        val tail = read(file, fileLength - tailLength, tailLength)
        // Only the comment follows the record, so the search starts where a record with no
        // comment would be and moves back
        for (start in tailLength - EOCD_MIN_SIZE downTo 0) {
            if (tail.getInt(start) == EOCD_SIGNATURE &&
                (tail.getShort(start + 20).toInt() and 0xffff) == tailLength - start - EOCD_MIN_SIZE
            ) {
                tail.position(start)
                return tail.slice().order(ByteOrder.LITTLE_ENDIAN)
            }
        }
        return null
    }

    private fun read(file: RandomAccessFile, offset: Long, length: Int): ByteBuffer {
        val bytes = ByteArray(length)
        file.seek(offset)
        file.readFully(bytes)
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)
    }
}

/** Thrown by [ApkChannelReader.findSigningBlock] for an APK without an APK Signing Block. */
class SignatureNotFoundException(message: String) : Exception(message)

/*
 * Keeps log entries as JSON lines in files under the "Log" cache directory, written through
 * TaiHangLog. The file checked for size is named after the tag plus the day's date. Once a line
 * would push it past 2 MB, the file is flushed, renamed with a random id and the .cache suffix,
 * and older renamed files are trimmed by modification time. get first deletes tag files older than
 * 30 days, then reads only the newest file and returns its lines with an action that deletes that
 * file.
 */
package com.dc.angry.plugin_log.log.repository

import com.alibaba.fastjson.JSON
import com.dc.angry.base.arch.action.Action0
import com.dc.angry.base.arch.tuple.Tuple2
import com.dc.angry.base.task.ITask
import com.dc.angry.base.task.Tasker
import com.dc.angry.plugin_log.extension.hookOnThread
import com.dc.angry.plugin_log.helper.ThreadHelper
import com.dc.angry.utils.common.CachePathUtils
import com.dc.angry.utils.common.DateUtil
import com.dc.angry.utils.common.DeviceUtil
import com.dc.angry.utils.common.FileIOUtils
import com.dc.angry.utils.log.Agl
import com.dc.ee.mtaihang.TaiHangLog
import java.io.File
import java.io.FilenameFilter
import java.util.Arrays
import java.util.Date

/**
 * 基于TaiHangLog的日志存取方案.
 */
internal class FileLogRepository<T>(msgTag: String, cls: Class<T>) : LogRepository<T>() {

  private val msgTag: String = msgTag
  private val elementClass: Class<T> = cls
  private val nativeLog = TaiHangLog.getInstance()

  override fun get(): ITask<Tuple2<List<T>, Action0>> {
    return Tasker.from(super.get())
      .hookOnThread(ThreadHelper)
      .map { x -> deleteExpiredFiles(x) }
      .map<Tuple2<List<T>, Action0>> { x: Unit? -> readNewestFile(x) }
      .toTask()
  }

  override fun put(data: T): ITask<Void> {
    return Tasker.from(super.put(data))
      .hookOnThread(ThreadHelper)
      .map<Void> { x: Void? -> writeLine(data, x) }
      .toTask()
  }

  /**
   * Shares the instance lock with readNewestFile, so a write cannot interleave with the read
   * side's flush and rename.
   */
  @Synchronized
  private fun writeLine(data: T, v: Void?): Void? {
    val line: String = JSON.toJSONString(data)
    // If the native library is not ready and init does not return 0, nothing is written, yet the
    // put task still succeeds.
    if (nativeLog.isInitNativeLibOk || nativeLog.init(
        CachePathUtils.getCacheDirPath("Log", true),
        CachePathUtils.getCacheDirPath(CachePathUtils.DC_LOG_CACHE_ROOT, true),
        MAX_FILE_SIZE / 8
      ) == 0
    ) {
      val logFile = File(
        CachePathUtils.getCacheDirPath("Log", true),
        msgTag + "-" + DateUtil.date(Date(), "yyyy_MM_dd")
      )
      if (logFile.exists()) {
        val logFileParent = logFile.parentFile
        // Example: a 2,097,100-byte file plus a 200-byte line gives 2,097,300, above 2,097,152, so
        // the file is rotated before this line is written.
        if (logFile.length() + line.toByteArray().size > MAX_FILE_SIZE) {
          nativeLog.flush()
          // The new name carries .cache, which is how trimOldFiles and readNewestFile tell a
          // closed file from the dated active one.
          logFile.renameTo(File(logFileParent, uniqueFileName(logFile.name)))
          if (logFileParent != null && logFileParent.exists()) {
            trimOldFiles(msgTag, logFileParent)
          }
        }
      }
      nativeLog.write(msgTag, String.format("%s\n", line))
    }
    return v
  }

  private fun uniqueFileName(rawFileName: String): String {
    // A name already ending in .cache comes back unchanged, so a file is never suffixed twice.
    // Otherwise "tag-yyyy_MM_dd" becomes "tag-yyyy_MM_dd-<random id>.cache".
    return if (rawFileName.endsWith(FILE_SUFFIX)) {
      rawFileName
    } else {
      String.format("%s-%s%s", rawFileName, DeviceUtil.getRandomId(), FILE_SUFFIX)
    }
  }

  private fun trimOldFiles(
    msgTag: String,
    logFileParent: File
  ) {
    // Only this tag's .cache files are counted, so the active dated file is never trimmed here.
    val children: Array<File?>? = logFileParent.listFiles { dir, name ->
      name.startsWith(msgTag) && name.endsWith(
        FILE_SUFFIX
      )
    }
    if (children != null && children.size >= MAX_FILE_COUNT) {
      // deleteTargets is kept ordered oldest first and capped at removeCount. Example: with 7
      // rotated files, removeCount is 2, and the two least recently modified files are deleted.
      val removeCount = children.size - MAX_FILE_COUNT
      val deleteTargets = mutableListOf<File?>()
      for (child in children) {
        if (deleteTargets.size == 0) {
          deleteTargets.add(child)
        } else {
          var targetPosition = -1
          // Scanning from the end toward the front leaves targetPosition at the first entry newer
          // than child, so inserting there keeps the order.
          for (i in deleteTargets.size - 1 downTo 0) {
            val targetFile = deleteTargets[i]
            if (child!!.lastModified() < targetFile!!.lastModified()) {
              targetPosition = i
            }
          }
          if (targetPosition >= 0) {
            deleteTargets.add(targetPosition, child)
            if (deleteTargets.size > removeCount) {
              deleteTargets.removeAt(deleteTargets.size - 1)
            }
          } else if (deleteTargets.size < removeCount) {
            deleteTargets.add(child)
          }
        }
      }
      for (deleteTarget in deleteTargets) {
        deleteFile(deleteTarget)
      }
    }
  }

  private fun deleteExpiredFiles(x: Tuple2<List<T>, Action0>?) {
    val children: Array<File?>? =
      File(CachePathUtils.getCacheDirPath("Log", true))
        .listFiles(matchesPrefix(msgTag))
    if (children != null) {
      for (child in children) {
        // Age is measured from last modification. The filter matches only the tag prefix, so the
        // active dated file is included too.
        if (System.currentTimeMillis() - child!!.lastModified() > MAX_FILE_AGE) {
          val deleteSuccess = deleteFile(child)
          Agl.d(
            "Results of deleting file \"${child.name}\" : $deleteSuccess"
          )
        }
      }
    }
  }

  private fun matchesPrefix(msgTag: String): FilenameFilter? {
    return FilenameFilter { dir: File?, name: String -> name.startsWith(msgTag) }
  }

  private fun deleteFile(file: File?): Boolean {
    var deleteSuccess: Boolean
    if (file != null && file.exists() && !file.isDirectory) {
      try {
        deleteSuccess = file.delete()
      } catch (e: Throwable) {
        e.printStackTrace()
        deleteSuccess = false
      }
    } else {
      deleteSuccess = false
    }
    return deleteSuccess
  }

  /**
   * Each call reads only the most recently modified file. If that is the active one, it is first
   * flushed and renamed so later writes go to a new file, and the whole file becomes one batch.
   * A single unparsable line makes the result null and leaves the file in place.
   */
  @Synchronized
  private fun readNewestFile(x: Unit?): Tuple2<List<T>, Action0>? {
    // A directory that cannot be listed, or holds no tag files, yields null, which makes LogSender
    // stop its loop.
    val children: Array<File> =
      File(CachePathUtils.getCacheDirPath("Log", true)).listFiles(matchesLogPrefix(msgTag))
        ?: return null
    var logFile: File = getNewestFile(children) ?: return null
    if (!logFile.exists() || logFile.isDirectory) {
      return null
    }
    if (!logFile.name.endsWith(FILE_SUFFIX)) {
      if (nativeLog.isInitNativeLibOk) {
        nativeLog.flush()
      }
      val rotatedFile = File(logFile.parentFile, uniqueFileName(logFile.name))
      if (logFile.renameTo(rotatedFile)) {
        logFile = rotatedFile
      }
    }
    try {
      val lines: List<String> = FileIOUtils.readFile2List(logFile)
      val result : List<T> = lines.map { JSON.parseObject(it, elementClass) as T }
      return createReadResult(result, logFile)
    } catch (e: Throwable) {
    }
    return null
  }

  private fun createReadResult(
    result: List<T>,
    logFile: File
  ): Tuple2<List<T>, Action0> {
    return Tuple2<List<T>, Action0>(result,
      Action0 { deleteLogFile(logFile) })
  }

  private fun deleteLogFile(logFile: File?) {
    deleteFile(logFile)
  }

  private fun matchesLogPrefix(msgTag: String): FilenameFilter? {
    return FilenameFilter { _, name -> name.startsWith(msgTag) }
  }

  private fun getNewestFile(children: Array<File>): File? {
    var logFile: File? = null
    var children = children;
    if (children.isEmpty()) {
      return null
    } else {
      // Keeps the file with the largest lastModified; on a tie the earlier file in listing order
      // wins, because only a strictly newer time replaces it.
      logFile = children[0]
      children = Arrays.copyOfRange(children, 1, children.size)
    }
    if (children.isNotEmpty()) {
      var currentNewestFileTimeMills = logFile.lastModified()
      for (curChild in children) {
        val lastModifiedMills = curChild.lastModified()
        if (currentNewestFileTimeMills < lastModifiedMills) {
          currentNewestFileTimeMills = lastModifiedMills
          logFile = curChild
        }
      }
    }
    return logFile
  }

  companion object {
    const val MAX_FILE_COUNT = 5
    const val FILE_SUFFIX = ".cache"
    /**
     * 86400 × 30 × 1000 = 2,592,000,000 ms, which is 30 days; MAX_FILE_SIZE is 2 × 1024 × 1024 =
     * 2,097,152 bytes.
     */
    const val MAX_FILE_AGE = 86400L * 30 * 1000
    const val MAX_FILE_SIZE = 1024 * 1024 * 2L
  }
}

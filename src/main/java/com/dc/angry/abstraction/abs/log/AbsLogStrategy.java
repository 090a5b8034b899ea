/*
 * Log entries are serialized to JSON and handed to the log machine; once the current log file
 * would pass 2 MB, it is renamed to a ".cache" file and the oldest caches beyond five are deleted.
 * Reading goes through the iterator returned by traverse. The iterator first renames any non-empty
 * raw logs of the type into caches, then walks the caches and any machine-supplied extra files in
 * batches of up to about 2 MB of lines. Each batch carries its file, its decoded lines and whether
 * that file is finished, so a caller can act on a file once the flag is true.
 */
package com.dc.angry.abstraction.abs.log;

import com.alibaba.fastjson.JSON;
import com.dc.angry.api.bean.log.AbsLogInfo;
import com.dc.angry.api.interfaces.log.ILogMachine;
import com.dc.angry.api.interfaces.log.ILogMachineStrategy;
import com.dc.angry.base.arch.tuple.Tuple3;
import com.dc.angry.utils.common.CachePathUtils;
import com.dc.angry.utils.common.DeviceUtil;
import com.dc.angry.utils.common.FileIOUtils;
import com.dc.angry.utils.log.Agl;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * 日志处理策略，负责日志文件的获取与写入操作
 */
public abstract class AbsLogStrategy<T extends AbsLogInfo> implements ILogMachineStrategy<T> {
    private static final String SUFFIX = ".cache";
    /**
     * Shared limit: the byte size of one read batch and the size at which write rotates the active
     * file.
     */
    private static final long MAX_READ_LENGTH = 1024 * 1024 * 2L; // 最大读取长度 2M
    /**
     * Number of newest cache files per log type that cleanCacheFiles keeps.
     */
    private static final int MAX_FILE_COUNT = 5;

    protected ILogMachine<T> mLogMachine;

    public AbsLogStrategy(ILogMachine<T> machine) {
        mLogMachine = machine;
    }

    /**
     * Stateful cursor over one log type's files; each next call returns either a whole file or one
     * batch of about 2 MB, and keeps the read offset until that file is exhausted.
     */
    public class LogMachineIterator implements Iterator<Tuple3<File, List<String>, Boolean>> {
        private final List<File> logFiles = new ArrayList<>();
        private int curFileIndex; // 当前读取文件下标
        /**
         * -1 and 0 both mean the start of the file; a positive value is the byte offset where the
         * next batch resumes.
         */
        private long lastAccessIndex = -1; // 当前访问到的文件指针
        /**
         * Counts lines, or whole crash files, handed out so far; it is compared against the
         * machine's upload limit.
         */
        private int curUploadCount = 0; // 当前上传数量

        public LogMachineIterator(String logType) {
            File logFileParent = new File(CachePathUtils.getLogDirPath());
            // Renaming comes first so that raw logs already on disk are included in the listing
            // below.
            moveFileToCache(logFileParent, logType);

            File[] logCaches = logFileParent.listFiles(
                    (dir, name) -> name.startsWith(logType) && name.endsWith(SUFFIX));
            // listFiles returns null when the directory is missing or unreadable, and
            // requireNonNull turns that into a NullPointerException from the constructor.
            logFiles.addAll(Arrays.asList(Objects.requireNonNull(logCaches)));


            // Extra files are appended after the caches, so they are read last and are never
            // renamed.
            final File[] logFilesFromOtherPlace = mLogMachine.logFilesFromOtherPlace();
            if (logFilesFromOtherPlace != null) {
                logFiles.addAll(Arrays.asList(logFilesFromOtherPlace));
            }
        }

        @Override
        public boolean hasNext() {
            // Uses <=, so with a limit of 100 a call is still allowed at exactly 100; the limit is
            // checked only between calls, so one batch can push the count past it.
            return curUploadCount <= mLogMachine.limitUploadCount() &&
                    logFiles.size() > 0 && curFileIndex < logFiles.size();
        }

        @Override
        public Tuple3<File, List<String>, Boolean> next() {
           // Returns null rather than throwing once exhausted, so callers must null-check.
           if (!hasNext()) return null;

            boolean isLastFile; // 标识当前文件是否已读完
            final File curFile = logFiles.get(curFileIndex);
            List<String> readLines = new ArrayList<>();

            if (mLogMachine.isXCrashFile(curFile)) {
                // Files the machine flags through isXCrashFile are sent whole as one string and
                // count as a single upload.
                readLines.add(FileIOUtils.readFile2String(curFile));
                isLastFile = true;
                curUploadCount++;
            } else {
                RandomAccessFile raf = null;
                try {
                    raf = new RandomAccessFile(curFile, "r");
                    if (lastAccessIndex > 0) {
                        raf.seek(lastAccessIndex);
                    }
                    String line;
                    for (;;) {
                        line = raf.readLine();
                        if (line == null) {
                            isLastFile = true;
                            break;
                        }
                        // RandomAccessFile.readLine maps each byte to one char, so re-encoding as
                        // ISO-8859-1 recovers the raw bytes and decoding them as UTF-8 restores
                        // multi-byte text.
                        readLines.add(new String(line.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                        // 每次只读取一批数据(上限2M)，其余部分下次读取
                        curUploadCount++;
                        // Bytes consumed in this batch. For example, starting at offset 2,097,300,
                        // the batch ends once the pointer reaches 4,194,452 or more, always after
                        // a complete line.
                        if (raf.getFilePointer() - (lastAccessIndex > 0 ? lastAccessIndex : 0) >= MAX_READ_LENGTH) {
                            lastAccessIndex = raf.getFilePointer();
                            isLastFile = false;
                            break;
                        }
                    }
                } catch (Exception e) {
                    // A read failure marks the file finished so iteration moves on; lines read
                    // before the failure are still returned.
                    isLastFile = true;
                    e.printStackTrace();
                } finally {
                    FileIOUtils.close(raf);
                }
            }

            if (isLastFile) {
                // Only a finished file advances the index; a partial batch keeps the same file and
                // offset for the next call.
                curFileIndex++;
                lastAccessIndex = -1;
            }
            return new Tuple3<>(curFile, readLines, isLastFile);
        }

        private void moveFileToCache(File logFileParent, String logType) {
            File[] files = logFileParent.listFiles(
                    (dir, name) -> name.startsWith(logType) && !name.endsWith(SUFFIX));
            if (files == null) return;
            for (File file : files) {
                String cacheName = cacheFileName(file.getName());
                // Empty files are left in place and so never appear as caches; a failed rename is
                // only logged.
                if (file.length() > 0 && !file.renameTo(new File(file.getParent(), cacheName))) {
                    Agl.d("log file rename failed: " + file.getName());
                }
            }
        }
    }

    /**
     * Names already ending in .cache are returned unchanged so they never get a second suffix;
     * otherwise "name" becomes "name-<random id>.cache".
     */
    private String cacheFileName(String origin) {
        return origin.endsWith(SUFFIX)
                ? origin
                : String.format("%s-%s%s", origin, DeviceUtil.getRandomId(), SUFFIX);
    }

    /**
     * 清除超过数量限制的缓存文件，保留最新的x个文件
     */
    private void cleanCacheFiles(File logParent) {
        final File[] files = logParent.listFiles((dir, name) ->
                name.startsWith(mLogMachine.logType()) && name.endsWith(SUFFIX));

        if (files == null || files.length <= MAX_FILE_COUNT) {
            return;
        }

        // The loop below keeps a list, sorted oldest first, of only the needDeleteCount oldest
        // files. For example, with 7 caches it keeps the 2 oldest and deletes them, leaving the 5
        // newest.
        final int needDeleteCount = files.length - MAX_FILE_COUNT;
        List<File> sortTmp = new ArrayList<>();
        for (File file : files) {
            if (sortTmp.size() == 0) {
                sortTmp.add(file);
            } else {
                int td = -1;
                // Scanning downward and overwriting td leaves the lowest index whose file is
                // newer, which is the sorted insertion point; -1 means this file is the newest
                // seen so far.
                for (int i = sortTmp.size() - 1; i >= 0; i--) {
                    File fc = sortTmp.get(i);
                    if (file.lastModified() < fc.lastModified()) {
                      td = i;
                    }
                }
                if (td >= 0) {
                    sortTmp.add(td, file);
                    // Inserting can push the list one past the cap, so the newest entry is
                    // dropped.
                    if (sortTmp.size() > needDeleteCount) {
                        sortTmp.remove(sortTmp.size() - 1);
                    }
                } else if (sortTmp.size() < needDeleteCount) {
                    sortTmp.add(file);
                }
            }
        }

        for (File tf : sortTmp) {
            tf.delete();
        }
    }

    @Override
    public Iterator<Tuple3<File, List<String>, Boolean>> traverse() {
        return new LogMachineIterator(mLogMachine.logType());
    }

    public void write(T logInfo) {
        final String s = JSON.toJSONString(logInfo);
        final long length = s.getBytes().length;
        final File dir = new File(CachePathUtils.getLogDirPath());
        final File file = new File(dir, this.mLogMachine.getFileName(System.currentTimeMillis()));
        File logParent = file.getParentFile();
        // Rotates before writing when this entry would push the file past 2 MB, so the renamed
        // cache is picked up by the next traverse; the length uses the platform default charset.
        if (file.exists() && file.length() + length > MAX_READ_LENGTH) {
            file.renameTo(new File(logParent, cacheFileName(file.getName())));
            if (logParent != null && logParent.exists()) {
                // 清除超过数量限制的缓存文件
                cleanCacheFiles(logParent);
            }
        }
        this.mLogMachine.write(s);
    }
}

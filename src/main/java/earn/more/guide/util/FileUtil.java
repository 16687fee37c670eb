/*
 * Gathers static file helpers: turning a URL into a name fit for the file system, reading and
 * writing whole files as text or bytes, storing objects and lists with Java serialization under
 * App.getFilePath, and Base64-encoding a file. The text methods are thin layers over readBytes and
 * writeBytes and throw IOException to the caller. The serialization helpers instead print and
 * swallow exceptions, so their callers see failure only as a null result or an empty list.
 */
package earn.more.guide.util;

import android.util.Base64;

import earn.more.guide.App;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class FileUtil {

    /**
     * Anything outside letters, digits, underscore and dot becomes "_". The path variant also
     * keeps "/" so directory levels survive.
     */
    private static final String INVALID_PATH_CHARS = "[^a-zA-Z0-9_\\./]";
    private static final String INVALID_NAME_CHARS = "[^a-zA-Z0-9_\\.]";


    /**
     * Joins the host and the path with its query, then replaces disallowed characters. Host h and
     * file /a/b.png?x=1 give /h/a/b.png?x=1, which becomes _h_a_b.png_x_1 when justFileName is
     * true and /h/a/b.png_x_1 otherwise. A malformed URL is caught and yields "".
     */
    public static String urlToFileName(String url, boolean justFileName) {
        String fileName = "";
        try {
            URL urlInstance = new URL(url);
            String host = urlInstance.getHost();
            if (host != null && host.length() > 0) {
                fileName += File.separator + host;
            }
            String file = urlInstance.getFile();
            if (file != null && file.length() > 0) {
                fileName += file;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileName.replaceAll(justFileName ? INVALID_NAME_CHARS : INVALID_PATH_CHARS, "_");
    }

    /**
     * A null or empty charset name falls back to the platform default charset.
     */
    public static void writeText(String path, String content, String charsetName) throws IOException {
        if (charsetName != null && charsetName.length() > 0)
            writeBytes(path, content.getBytes(charsetName));
        else
            writeBytes(path, content.getBytes(Charset.defaultCharset().toString()));
    }
    /**
     * Mirrors writeText, so text written with one charset must be read back with the same one.
     */
    public static String readText(String path, String charsetName) throws IOException {
        if (charsetName != null && charsetName.length() > 0)
            return new String(readBytes(path), charsetName);
        else
            return new String(readBytes(path), Charset.defaultCharset().toString());
    }
    public static byte[] readBytes(String path) throws IOException {
        byte[] result;
        FileInputStream file = null;
        try {
            file = new FileInputStream(new File(path));
            FileChannel fc = file.getChannel();
            // Maps the whole file read-only and copies it into an array sized by the channel, so
            // an empty file gives an empty array.
            MappedByteBuffer buffer = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());
            result = new byte[(int) fc.size()];
            buffer.get(result);
        } finally {
            if (file != null)
                file.close();
        }
        return result;
    }
    public static void writeBytes(String path, byte[] content) throws IOException {
        // Null or empty content returns without touching the file, so an existing file keeps its
        // old contents.
        if (content == null || content.length == 0) return;
        FileOutputStream fs = null;
        try {
            File file = new File(path);
            if (!file.getParentFile().exists())
                file.getParentFile().mkdirs();
            // Any old file is deleted first, then the stream creates it again holding only the new
            // bytes.
            if (file.exists())
                file.delete();
            fs = new FileOutputStream(path);
            fs.write(content);
            fs.flush();
        } finally {
            if (fs != null) {
                try {
                    fs.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void saveObject(Object info, String fileName) {
        try {
            // Overwrites any earlier file of that name. info must be Serializable, or writeObject
            // throws and the exception is only printed.
            String filePath = App.getFilePath(fileName);
            try (ObjectOutputStream os = new ObjectOutputStream(new FileOutputStream(filePath))) {
                os.writeObject(info);
                os.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Object loadObject(String fileName) {
        Object info = null;
        try {
            String filePath = App.getFilePath(fileName);
            // A missing file and any read or class error both end in null, so callers cannot tell
            // the two apart.
            if (new File(filePath).exists()) {
                try (ObjectInputStream is = new ObjectInputStream(new FileInputStream(filePath))) {
                    info = is.readObject();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    public static <T> void saveList(List<T> list, String fileName) {
        try {
            String filePath = App.getFilePath(fileName);
            try (ObjectOutputStream os = new ObjectOutputStream(new FileOutputStream(filePath))) {
                os.writeObject(list);
                os.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static <T> ArrayList<T> loadList(String fileName) {
        ArrayList<T> list = new ArrayList<T>();
        try {
            String filePath = App.getFilePath(fileName);
            if (new File(filePath).exists()) {
                try (ObjectInputStream o = new ObjectInputStream(new FileInputStream(filePath))) {
                    // The cast is unchecked: a stored object that is not an ArrayList throws
                    // ClassCastException, which is caught and leaves the list empty.
                    list.addAll((ArrayList<T>) o.readObject());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public static boolean deleteFile(String fileName) {
        String filePath = App.getFilePath(fileName);
        File file = new File(filePath);
        // Reports success when the file was already absent, so true means that no file remains.
        return !file.exists() || file.delete();
    }

    /**
     * Base64.DEFAULT inserts line breaks into the output. Returns null when the file is absent or
     * cannot be read.
     */
    public static String encodeFileToBase64(String filePath) {
        byte[] data = null;
        try {
            InputStream in = new FileInputStream(filePath);
            // The buffer is sized from available(), which is taken here as the file's full length.
            data = new byte[in.available()];
            in.read(data);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return data == null ? null : new String(Base64.encode(data, Base64.DEFAULT));
    }
}

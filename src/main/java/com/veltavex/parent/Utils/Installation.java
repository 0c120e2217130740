package com.veltavex.parent.Utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

/**
 * An id for this installation of the app, made once and kept in a file in the app's private
 * storage; it stands in for the device id where the phone state may not be read.
 */
public class Installation {

    private static final String INSTALLATION = "INSTALLATION";
    private static String sID = null;

    /**
     * synchronized, so two first calls cannot both create the file with different ids.
     */
    public static synchronized String id(Context context) {
        if (sID == null) {
            File installation = new File(context.getFilesDir(), INSTALLATION);
            try {
                // Written only once; every later call and later launch reads back the same id.
                if (!installation.exists()) {
                    writeInstallationFile(installation);
                }
                // Read back even right after writing, so the cached id always equals the file's
                // content.
                sID = readInstallationFile(installation);
            } catch (IOException e) {
                // A file that cannot be read or written fails the call rather than returning no
                // id.
                throw new RuntimeException(e);
            }
        }
        return sID;
    }

    private static String readInstallationFile(File installation) throws IOException {
        try (RandomAccessFile f = new RandomAccessFile(installation, "r")) {
            byte[] bytes = new byte[(int) f.length()];
            f.readFully(bytes);
            // Uses the default charset both ways; a UUID string is plain ASCII, so it reads back
            // unchanged.
            return new String(bytes);
        }
    }

    private static void writeInstallationFile(File installation) throws IOException {
        try (FileOutputStream out = new FileOutputStream(installation)) {
            out.write(UUID.randomUUID().toString().getBytes());
        }
    }
}

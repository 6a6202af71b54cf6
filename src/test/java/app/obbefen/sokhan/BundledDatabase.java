package app.obbefen.sokhan;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Puts the bundled md_book where DatabaseHelper opens it, as a later launch finds it.
 */
public final class BundledDatabase {
    public static void install(Context context) throws IOException {
        File file = context.getDatabasePath("md_book");
        // On a fresh install the databases folder may not exist yet, and without it the copy
        // fails.
        file.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open("md_book")) {
            // REPLACE_EXISTING lets a repeat install overwrite the file instead of throwing
            // FileAlreadyExistsException.
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}

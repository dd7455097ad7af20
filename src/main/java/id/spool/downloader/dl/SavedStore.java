/*
 * Keeps saved items as a JSON array in saved.json under the app's files directory, one object per
 * Saved. Reads go through all, which parses the whole file. Changes rebuild the full list and
 * rewrite the file through write, and one lock serializes these steps. find and prune also query
 * the content resolver to skip entries whose media URI no longer resolves.
 */
package id.spool.downloader.dl;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.IntIterator;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.Charsets;

public final class SavedStore {
    public static final int $stable = 8;
    private final Context ctx;
    private final File file;
    /**
     * add, remove and prune hold this across their read-modify-write. Java monitors are reentrant,
     * so the nested all and write calls take it again without blocking.
     */
    private final Object lock = new Object();

    public SavedStore(Context context) {
        context.getClass();
        this.ctx = context;
        this.file = new File(context.getFilesDir(), "saved.json");
    }

    /**
     * Serializes each item with json, writes the text to saved.json.tmp and renames it over the
     * store, returning renameTo's result. I/O errors leave through sneakyThrow as unchecked
     * exceptions.
     */
    private final boolean write(List<Saved> list) {
        try {
            synchronized (this.lock) {
                JSONArray jSONArray = new JSONArray();
                Iterator<Saved> it = list.iterator();
                while (it.hasNext()) {
                    jSONArray.put(it.next().json());
                }
                // Write to a temporary file first, then move it over the store.
                File file = new File(this.file.getPath() + ".tmp");
                String jSONArray2 = jSONArray.toString();
                jSONArray2.getClass();
                Charset charset = Charsets.UTF_8;
                charset.getClass();
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                try {
                    FilesKt.writeTextImpl(fileOutputStream, jSONArray2, charset);
                } catch (Throwable e) {
                    // Closes the stream while keeping the write error as the primary exception,
                    // then rethrows it.
                    CloseableKt.closeFinally(fileOutputStream, e);
                    throw e;
                }
                fileOutputStream.close();
                return file.renameTo(this.file);
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Puts the new item first and keeps every stored item whose key differs, so saving an existing
     * key replaces it and moves it to the front. Example: stored [A, B] where B shares C's key
     * gives [C, A].
     */
    public final boolean add(Saved saved) {
        saved.getClass();
        synchronized (this.lock) {
            List list = CollectionsKt.listOf(saved);
            Iterable all = all();
            ArrayList arrayList = new ArrayList();
            for (Object obj : all) {
                if (!Intrinsics.areEqual(((Saved) obj).getKey(), saved.getKey())) {
                    arrayList.add(obj);
                }
            }
            return write(CollectionsKt.plus((Collection) list, (Iterable) arrayList));
        }
    }

    /**
     * Returns an empty list when the file is missing or cannot be read or parsed. Otherwise it
     * keeps only array elements that are objects and that Saved.Companion.of turns into a non-null
     * item.
     */
    public final List<Saved> all() {
        synchronized (this.lock) {
            if (!this.file.exists()) {
                return EmptyList.INSTANCE;
            }
            JSONArray jSONArray;
            try {
                File file = this.file;
                Charset charset = Charsets.UTF_8;
                file.getClass();
                charset.getClass();
                FileInputStream fileInputStream = new FileInputStream(file);
                InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream, charset);
                String text;
                try {
                    text = TextStreamsKt.readText(inputStreamReader);
                } catch (Throwable e) {
                    CloseableKt.closeFinally(inputStreamReader, e);
                    throw e;
                }
                inputStreamReader.close();
                jSONArray = new JSONArray(text);
            } catch (Throwable unused) {
                jSONArray = null;
            }
            if (jSONArray == null) {
                return EmptyList.INSTANCE;
            }
            Iterable range = RangesKt.until(0, jSONArray.length());
            ArrayList<Saved> arrayList = new ArrayList<>();
            Iterator it = range.iterator();
            while (it.hasNext()) {
                JSONObject optJSONObject = jSONArray.optJSONObject(((IntIterator) it).nextInt());
                Saved of = optJSONObject != null ? Saved.Companion.of(optJSONObject) : null;
                if (of != null) {
                    arrayList.add(of);
                }
            }
            return arrayList;
        }
    }

    /**
     * A URI counts as present when a query for its _id column returns at least one row. A null
     * cursor or any exception counts as absent.
     */
    public final boolean exists(Uri uri) {
        uri.getClass();
        try {
            Cursor query = this.ctx.getContentResolver().query(uri, new String[]{"_id"}, null, null, null);
            boolean z = false;
            if (query != null) {
                int count;
                try {
                    count = query.getCount();
                } catch (Throwable e) {
                    CloseableKt.closeFinally(query, e);
                    throw e;
                }
                if (count > 0) {
                    z = true;
                }
                query.close();
            }
            return z;
        } catch (Throwable unused) {
            return false;
        }
    }

    /**
     * Returns the first item with a matching key whose URI still exists. If a key matches but the
     * URI is gone, the scan moves on, and it returns null at the end. The lock is held only inside
     * all.
     */
    public final Saved find(String str) {
        str.getClass();
        Iterator<Saved> it = all().iterator();
        while (true) {
            Object obj = null;
            if (!it.hasNext()) {
                return null;
            }
            Saved next = it.next();
            if (Intrinsics.areEqual(next.getKey(), str)) {
                Uri parse = Uri.parse(next.getUri());
                parse.getClass();
                if (exists(parse)) {
                    obj = next;
                }
            }
            if (obj != null) {
                return (Saved) obj;
            }
        }
    }

    /**
     * Keeps the items whose URI still resolves and rewrites the file only when some were dropped.
     * It returns the kept list either way.
     */
    public final List<Saved> prune() {
        ArrayList arrayList;
        synchronized (this.lock) {
            List<Saved> listAll = all();
            arrayList = new ArrayList();
            for (Object obj : listAll) {
                Uri parse = Uri.parse(((Saved) obj).getUri());
                parse.getClass();
                if (exists(parse)) {
                    arrayList.add(obj);
                }
            }
            if (arrayList.size() != listAll.size()) {
                write(arrayList);
            }
        }
        return arrayList;
    }

    /**
     * Matches on the URI string rather than the key, and rewrites the file even when nothing
     * matched.
     */
    public final boolean remove(String str) {
        str.getClass();
        synchronized (this.lock) {
            Iterable all = all();
            ArrayList arrayList = new ArrayList();
            for (Object obj : all) {
                if (!Intrinsics.areEqual(((Saved) obj).getUri(), str)) {
                    arrayList.add(obj);
                }
            }
            return write(arrayList);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

package com.app.proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.os.ParcelFileDescriptor;
import com.stripe.proto.model.rest.CatalogAmount;
import java.io.FileInputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The manifest's protobuf-file provider: a message inserted through the content resolver reads back from its file. */
@RunWith(RobolectricTestRunner.class)
public class ProtoFileProviderTest {
    @Test
    public void insertedMessageReadsBack() throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        CatalogAmount message = new CatalogAmount.Builder().amount(1250L).currency("cad").build();
        ContentValues values = new ContentValues();
        values.put("message", message.encode());
        assertEquals(ProtoFileProvider.URI, resolver.insert(ProtoFileProvider.URI, values));

        try (ParcelFileDescriptor file = resolver.openFileDescriptor(ProtoFileProvider.URI, "r");
                FileInputStream in = new FileInputStream(file.getFileDescriptor())) {
            assertEquals(message, CatalogAmount.ADAPTER.decode(in.readAllBytes()));
        }
        // bytes under another column are not written
        ContentValues other = new ContentValues();
        other.put("other", new byte[] {1});
        assertNull(resolver.insert(ProtoFileProvider.URI, other));
    }
}

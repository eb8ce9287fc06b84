/*
 * Runs the push entry DAO through insert, query, update and delete against the app's database
 * after a launch. It also checks that an entry survives being parcelled into an Intent. Entries
 * are compared through their toString text.
 */
package com.og.unite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;

import com.mk.common.Launcher;
import com.og.unite.data.OGSdkPushData;
import com.og.unite.db.OGSdkPushDataDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushEntriesTest {
    private Context context;

    @Before
    public void launch() throws Exception {
        context = Launcher.launch();
    }

    /**
     * Fills every field with a fixed value, so losing a field on the way through the database or a
     * Parcel changes toString; only the title varies.
     */
    private static OGSdkPushData entry(String title) {
        OGSdkPushData item = new OGSdkPushData();
        item.setType(OGSdkPushData.TYPE_DELAY);
        item.setHour(20);
        item.setMinute(30);
        item.setStartAfter(3600000L);
        item.setInterval(86400000L);
        item.setIcon(7);
        item.setTicker("Daily challenge");
        item.setTitle(title);
        item.setMsg("A new deal is waiting");
        item.setActPath("com.mk.common.MKActivity");
        item.setActExtra("Days");
        return item;
    }

    @Test
    public void entriesAreKeptFieldForField() {
        OGSdkPushDataDao dao = OGSdkPushDataDao.getInstance(context);
        OGSdkPushData first = entry("Solitaire");
        OGSdkPushData second = entry("Freecell");

        // insert returns the new row id and also stores it on the entry, and later calls use it as
        // the key.
        long id = dao.insert(first);
        dao.insert(second);
        assertEquals(id, first.getId());
        assertEquals(first.toString(), dao.query(first.getId()).toString());
        // getCount returns the stored entries as a list, and this test expects them in insertion
        // order.
        List<OGSdkPushData> all = dao.getCount();
        assertEquals(first.toString(), all.get(0).toString());
        assertEquals(second.toString(), all.get(1).toString());

        first.setTitle("Spider");
        first.setInterval(43200000L);
        // update and delete return the number of rows changed, which is 1 for an entry that
        // exists.
        assertEquals(1, dao.update(first));
        assertEquals(first.toString(), dao.query(first.getId()).toString());

        assertEquals(1, dao.delete(first.getId()));
        assertNull(dao.query(first.getId()));
        dao.deleteAll(Arrays.asList(second));
        // Once every entry is deleted, getCount gives null rather than an empty list.
        assertNull(dao.getCount());
    }

    @Test
    public void absentEntriesGiveNullOrZero() {
        OGSdkPushDataDao dao = new OGSdkPushDataDao(context);
        OGSdkPushData absent = entry("Absent");
        absent.setId(99);

        assertNull(dao.getCount());
        assertNull(dao.query(99));
        // The entry has id 99, which was never inserted, so update and delete change no rows.
        assertEquals(0, dao.update(absent));
        assertEquals(0, dao.delete(99));
    }

    @Test
    public void entryWithoutTitleIsRejected() {
        OGSdkPushData untitled = entry(null);

        // A null title makes insert fail, returning -1 and leaving -1 as the entry's id.
        assertEquals(-1, new OGSdkPushDataDao(context).insert(untitled));
        assertEquals(-1, untitled.getId());
    }

    @Test
    public void entrySurvivesAnIntentExtra() {
        OGSdkPushData item = entry("Solitaire");
        item.setId(5);
        Parcel parcel = Parcel.obtain();
        new Intent().putExtra("push", item).writeToParcel(parcel, 0);
        // The read position must go back to 0, or createFromParcel would start reading after the
        // written data.
        parcel.setDataPosition(0);

        Intent received = Intent.CREATOR.createFromParcel(parcel);
        // The extras class loader lets the bundle find OGSdkPushData when it unparcels the extra.
        received.setExtrasClassLoader(OGSdkPushData.class.getClassLoader());
        assertEquals(item.toString(), received.getParcelableExtra("push", OGSdkPushData.class).toString());
        parcel.recycle();
    }
}

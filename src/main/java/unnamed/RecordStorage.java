/*
 * Keeps the customer settings in the "CustomerSetting" record store and mirrors them in a static
 * 120-entry cache indexed by record ID, with slot 0 unused. loadRecords creates and seeds the
 * store on first run, then fills the cache. saveRecord and saveRecordRange write records, update
 * the cache at the same index and return the shared array. addRecord keeps a 20-slot rolling
 * history in IDs 86 to 105.
 */
package unnamed;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class RecordStorage {

	private static CustomerSetting[] cache = new CustomerSetting[120];

	public static CustomerSetting[] getRecords() {
		return cache;
	}

	public static CustomerSetting[] loadRecords() {
		try {
			boolean has = false;
			String[] storeNames;
			if ((storeNames = RecordStore.listRecordStores()) != null) {
				for (int i = 0; i < storeNames.length; i++) {
					if (storeNames[i].equals("CustomerSetting")) {
						has = true;
					}
				}
			}
			RecordStore store;
			// A new store gets 119 placeholder records with text "0", which take IDs 1 to 119
			// because IDs in a fresh store start at 1. Record 4 and records 5 to 11 are then given
			// their own defaults, and "99999999" is the default SettingsSaver also uses for an
			// empty SMS centre.
			if (!has) {
				store = RecordStore.openRecordStore(
						"CustomerSetting", true, RecordStore.AUTHMODE_PRIVATE, true);
				for (int i = 1; i < cache.length; i++) {
					store.addRecord("0".getBytes(), 0, 1);
				}
				store.setRecord(4, BillUtils.toDigitBytes("0"), 0,
						BillUtils.toDigitBytes("0").length);
				byte[] bytes = "99999999".getBytes();
				store.setRecord(5, bytes, 0, bytes.length);
				store.setRecord(6, bytes, 0, bytes.length);
				store.setRecord(7, bytes, 0, bytes.length);
				store.setRecord(8, bytes, 0, bytes.length);
				store.setRecord(9, bytes, 0, bytes.length);
				store.setRecord(10, bytes, 0, bytes.length);
				store.setRecord(11, bytes, 0, bytes.length);

			} else {
				store = RecordStore.openRecordStore("CustomerSetting", false);
			}
			for (int i = 1; i < cache.length; i++) {
				// Record 2 is built from raw bytes rather than a string, because it holds the key
				// AccountSaver stores after Crypto.deriveKey.
				if (i == 2) {
					cache[i] = new CustomerSetting(store.getRecord(i), i);
				} else {
					cache[i] = new CustomerSetting(new String(store.getRecord(i)), i);
				}
			}
			store.closeRecordStore();
		} catch (RecordStoreException e) {
			// On a store error, the cache is returned filled as far as the loop got.
			e.printStackTrace();
		}
		return cache;
	}

	public static CustomerSetting[] saveRecord(CustomerSetting record) {
		try {
			RecordStore store;
			(store = RecordStore.openRecordStore("CustomerSetting", false)).setRecord(
					record.recordId,
					record.toBytes(),
					0,
					record.toBytes().length);
			store.closeRecordStore();
			cache[record.recordId] = record;
		} catch (RecordStoreException e) {
			e.printStackTrace();
			// Failures are rethrown as AppError, whereas saveRecordRange only prints them.
			throw new AppError(e.toString());
		}
		return cache;
	}

	public static CustomerSetting[] saveRecordRange(CustomerSetting[] records, int start, int end) {
		try {
			RecordStore store = RecordStore.openRecordStore("CustomerSetting", false);
			for (int i = start; i <= end; i++) {
				// Each record's ID is reset to its index, so a later saveRecord of the same object
				// writes to the same slot.
				records[i].recordId = i;
				store.setRecord(i, records[i].toBytes(), 0, records[i].toBytes().length);
				cache[i] = records[i];
			}
			store.closeRecordStore();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
		return cache;
	}

	// Records 86 to 105 hold a history; when all are used the oldest one is dropped.
	public final CustomerSetting[] addRecord(CustomerSetting record) {
		int free = -1;
		for (int i = 86; i <= 105; i++) {
			// A slot still holding the seeded "0" counts as free.
			if (cache[i].textValue.equals("0")) {
				free = i;
				break;
			}
		}
		if (free == -1) {
			// When all slots are full, the records at 87 to 105 move down to 86 to 104, the record
			// at 86 is dropped and the new one takes 105. All 20 are then rewritten.
			CustomerSetting[] shifted = new CustomerSetting[30];
			int idx = 86, s = 0;
			while (idx <= 105) {
				shifted[s] = cache[idx];
				idx++;
				s++;
			}
			idx = 86;
			s = 1;
			while (idx < 105) {
				cache[idx] = shifted[s];
				cache[idx].recordId = idx;
				idx++;
				s++;
			}
			record.recordId = 105;
			cache[105] = record;
			return saveRecordRange(cache, 86, 105);
		} else {
			record.recordId = free;
			return saveRecord(record);
		}
	}

}

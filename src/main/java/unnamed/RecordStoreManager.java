/*
 * Stores message strings in one MIDP record store, one record per message, and maps a list
 * position to record ID position + 1. openStore must run before any other method. Each RMS
 * exception is printed and swallowed, so a failed call leaves no sign to the caller. Clearing and
 * deleting rebuild the store from scratch, so the remaining records get IDs 1 to n again.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;
import javax.microedition.rms.RecordStoreNotOpenException;

public final class RecordStoreManager {
	private RecordStore recordStore;

    /**
     * Created eagerly; the store field stays null until openStore runs.
     */
    public static RecordStoreManager instance = new RecordStoreManager();
    
   /**********************************************
    *  RecordStore를 연다.                       *
    **********************************************/ 	

	public final void openStore() {
		try {
			// true creates the store if it does not exist.
			recordStore = RecordStore.openRecordStore(
			"Smart_LED_Message_List", true);
		} catch (RecordStoreFullException e) {
			e.printStackTrace();
		} catch (RecordStoreNotFoundException e) {
			e.printStackTrace();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
	}

	
	/**********************************************
     *  메시지를 추가한다.                        *
     *  @param message                            *
     **********************************************/ 
	
	public final void addMessage(final String message) {
		try {
			// getBytes uses the platform default encoding, and listMessages decodes with the same
			// default.
			recordStore.addRecord(message.getBytes(), 0,
			message.getBytes().length);
		} catch (RecordStoreNotOpenException e) {
			e.printStackTrace();
		} catch (RecordStoreFullException e) {
			e.printStackTrace();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
	}

    /**********************************************
     * 메시지를 업데이트한다.                     *
     *   @param message, position                 *
     **********************************************/  
 
	public final void updateMessage(String message, int position) {
		try {
			// Position 0 writes record 1. This relies on IDs having no gaps, which clearMessages
			// and deleteMessages restore.
			recordStore.setRecord(position + 1, message.getBytes(), 0,
			message.getBytes().length);
		} catch (RecordStoreNotOpenException e) {
			e.printStackTrace();
		} catch (InvalidRecordIDException e) {
			e.printStackTrace();
		} catch (RecordStoreFullException e) {
			e.printStackTrace();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
	}

	/**********************************************
     * 메시지를 리스트로 불러온다.                *
     **********************************************/  
	
	public final Vector listMessages() {
		String str;
		Vector temp = new Vector();
		try {
			// Reads from the highest ID down, so records 1 to 3 (next ID 4) come back as [3, 2,
			// 1]. A missing ID throws InvalidRecordIDException, which the outer catch takes, and
			// the messages read so far are returned.
			for (int index = recordStore.getNextRecordID() - 1; index > 0; index--) {
				str = new String(recordStore.getRecord(index));
				temp.addElement(str);
			}
		} catch (RecordStoreNotOpenException e) {
			e.printStackTrace();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
		return temp;
	}

	/**********************************************
     * 메시지들을 삭제한다.                       *
     **********************************************/  
	
	public final void clearMessages() {
		try {
			// The store must be closed before deleteRecordStore will remove it; recreating it
			// resets the next ID to 1.
			recordStore.closeRecordStore();
			RecordStore.deleteRecordStore("Smart_LED_Message_List");
			recordStore = RecordStore.openRecordStore(
			"Smart_LED_Message_List", true);
		} catch (RecordStoreNotFoundException e) {
			e.printStackTrace();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
	}
	
	/**********************************************
     * 메시지를 삭제한다.                         *
     *   @param positions                         *
     **********************************************/  

	public final void deleteMessages(final Vector positions) {
		String str;
		Vector temp = new Vector();

		int max = positions.size(), next;
		for (int index = 0; index < max; index++) {
			// Each position is deleted on its own, so a bad or repeated position only prints its
			// exception and the loop goes on.
			next = ((Integer)positions.elementAt(index)).intValue() + 1;
			try {
				recordStore.deleteRecord(next);
			} catch (RecordStoreNotOpenException e) {
				e.printStackTrace();
			} catch (InvalidRecordIDException e) {
				e.printStackTrace();
			} catch (RecordStoreException e) {
				e.printStackTrace();
			}
		}

		try {
			// Collects the surviving messages in ascending ID order; the empty catch skips the IDs
			// just deleted.
			for (int index = 1; index < recordStore.getNextRecordID(); index++) {
				try {
					str = new String(recordStore.getRecord(index));
					temp.addElement(str);
				} catch (InvalidRecordIDException e) {
				}
			}
			// Rebuilds the store so the IDs are contiguous again. With IDs 1 to 4 and positions 0
			// and 2 deleted, records 2 and 4 are re-added as IDs 1 and 2.
			recordStore.closeRecordStore();
			RecordStore.deleteRecordStore("Smart_LED_Message_List");
			recordStore = RecordStore.openRecordStore(
			"Smart_LED_Message_List", true);
			for (int index = 0; index < temp.size(); index++) {
				str = (String)temp.elementAt(index);
				byte[] array = str.getBytes();
				recordStore.addRecord(array, 0, array.length);
			}
		} catch (RecordStoreNotOpenException e) {
			e.printStackTrace();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
	}

	
	/**********************************************
     *  RecordStore를 닫는다.                     *
     **********************************************/ 
	
	public final void closeStore() {
		try {
			recordStore.closeRecordStore();
		} catch (RecordStoreNotOpenException e) {
			e.printStackTrace();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
	}
}

package com.am.activity.tools;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 *  This class manages the RMS
 */
public class HelperRMS {

    /**
     * Writes a number to RMS storage
     *
     * @param currentLevel number to be written
     * @param key index of the lavel to be written
     */
    public static void writeToRMS(int currentLevel, int key) {
        final String NAME_OF_RECORD_STORE_LEVEL = "My RMS";
        RecordStore recordStore = null;
        ByteArrayOutputStream baos = null;
        DataOutputStream d = null;
        byte[] level;
        try {
            recordStore = RecordStore.openRecordStore(NAME_OF_RECORD_STORE_LEVEL, true);
            baos = new ByteArrayOutputStream();
            d = new DataOutputStream(baos);
            d.writeInt(currentLevel);
            level = baos.toByteArray();
            if (recordStore.getNumRecords() == 0) {
                byte[] placeholder = {'\u0001'};
                recordStore.addRecord(placeholder, 0, placeholder.length);
                recordStore.addRecord(placeholder, 0, placeholder.length);
                recordStore.addRecord(placeholder, 0, placeholder.length);
            }
            recordStore.setRecord(key, level, 0, level.length);
        } catch (IOException e) {
            System.err.println("Failed work Output Stream");
        } catch (RecordStoreException e) {
            System.err.println("Failed write record store");
        } finally {
            if (d != null) {
                try {
                    d.close();
                } catch (IOException e) {
                    System.err.println("Failed close d");
                }
            }
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                    System.err.println("Failed close b");
                }
            }
            if (recordStore != null) {
                try {
                    recordStore.closeRecordStore();
                } catch (RecordStoreException e) {
                    System.err.println("Failed close store");
                }
            }
        }
    }

    /**
     * Retrieves a number to RMS storage
     *
     * @param key index of the lavel to be retrieved
     * @return a number
     */
    public static int readFromRMS(int key) {
        final String NAME_OF_RECORD_STORE = "My RMS";
        RecordStore recordStore = null;
        ByteArrayInputStream bais = null;
        DataInputStream d = null;
        byte[] data;
        int currentLevel = 0;
        try {
            recordStore = RecordStore.openRecordStore(NAME_OF_RECORD_STORE, false);
            data = recordStore.getRecord(key);
            bais = new ByteArrayInputStream(data);
            d = new DataInputStream(bais);
            currentLevel = d.readInt();
        } catch (IOException e) {
            System.err.println("Failed work Input Stream");
        } catch (RecordStoreException e) {
            System.err.println("Failed read record store level");
        } finally {
            if (d != null) {
                try {
                    d.close();
                } catch (IOException e) {
                    System.err.println("Failed close d");
                }
            }
            if (bais != null) {
                try {
                    bais.close();
                } catch (IOException e) {
                    System.err.println("Failed close b");
                }
            }
            if (recordStore != null) {
                try {
                    recordStore.closeRecordStore();
                } catch (RecordStoreException e) {
                    System.err.println("Failed close store");
                }
            }
        }
        return currentLevel;
    }
}

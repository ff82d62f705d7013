/*
 * Holds the string keys used to query device capabilities and names, and wraps a few runtime
 * lookups in static helpers. getPlatform is the only helper that reads one of these keys. The
 * isAsha10, isAsha, isAsha11 and isS40 checks each call getPlatform again and test the returned
 * platform string for a fixed substring, so they all need that property to be present. The memory
 * helpers read the current runtime directly rather than any property.
 */
package com.am.activity.tools;

/**
 * Abstract and made only of static members, so it is used through the class name and never
 * instantiated; the constants are plain key strings with nothing checking that a device defines
 * them.
 */
public abstract class SystemProperties {
	/**
	 * Core profile, configuration, locale, platform, encoding, port and host keys; of these only
	 * MICROEDITION_PLATFORM is read in this class.
	 */
	public static final String MICROEDITION_PROFILES ="microedition.profiles";
	public static final String MICROEDITION_CONFIGURATION ="microedition.configuration";
	public static final String MICROEDITION_LOCALE ="microedition.locale";
	public static final String MICROEDITION_PLATFORM ="microedition.platform";
	public static final String MICROEDITION_ENCODING ="microedition.encoding";
	public static final String MICROEDITION_COMMPORTS ="microedition.commports";
	public static final String MICROEDITION_HOSTNAME ="microedition.hostname";
 
	/**
	 * Version keys for optional packages; a caller passes one to System.getProperty and gets a
	 * version string back, or null when the key is undefined.
	 */
	public static final String MICROEDITION_JTWI_VERSION ="microedition.jtwi.version";
	public static final String MICROEDITION_MSA_VERSION ="microedition.msa.version";
	public static final String MICROEDITION_MEDIA_VERSION ="microedition.media.version";
	public static final String MICROEDITION_PIM_VERSION ="microedition.pim.version";
	public static final String MICROEDITION_M3G_VERSION ="microedition.m3g.version";
	public static final String MICROEDITION_LOCATION_VERSION ="microedition.location.version";

	/**
	 * More version keys, followed by capability, limit, directory and messaging keys that this
	 * class defines but never reads itself.
	 */
	public static final String BLUETOOTH_API_VERSION ="bluetooth.api.version";
	public static final String MICROEDITION_IO_FILE_FILE_CONNECTION_VERSION  ="microedition.io.file.FileConnection.version";
	public static final String MICROEDITION_GLOBAL_VERSION ="microedition.global.version";
	public static final String MICROEDITION_CHAPI_VERSION ="microedition.chapi.version";
	public static final String MICROEDITION_SIP_VERSION ="microedition.sip.version";
	public static final String WIRELESS_MESSAGING_VERSION ="wireless.messaging.version";
	public static final String MICROEDITION_AMMS_VERSION ="microedition.amms.version";
	public static final String MICROEDITION_M2G_VERSION ="microedition.m2g.version";
	public static final String MICROEDITION_PAYMENT_VERSION ="microedition.payment.version";
	public static final String MICROEDITION_CONTACTLESS_VERSION  ="microedition.contactless.version";
	public static final String MICROEDITION_SENSOR_VERSION ="microedition.sensor.version";
	public static final String OBEX_API_VERSION  ="obex.api.version";
	/**
	 * The supports.* keys and the encoding lists below are read by callers as strings and
	 * interpreted there; no parsing happens here.
	 */
	public static final String SUPPORTS_MIXING	="supports.mixing";
	public static final String SUPPORTS_AUDIO_CAPTURE ="supports.audio.capture";
	public static final String SUPPORTS_VIDEO_CAPTURE ="supports.video.capture";
	public static final String SUPPORTS_RECORDING	="supports.recording";
	public static final String AUDIO_ENCODINGS ="audio.encodings";
	public static final String VIDEO_ENCODINGS ="video.encodings";
	public static final String VIDEO_SNAPSHOT_ENCODINGS ="video.snapshot.encodings";
	public static final String STREAMABLE_CONTENTS ="streamable.contents";
	public static final String BLUETOOTH_L2CAP_RECEIVE_MT_UMAX  ="bluetooth.l2cap.receiveMTU.max";
	public static final String BLUETOOTH_CONNECTED_DEVICES_MAX ="bluetooth.connected.devices.max";
	public static final String BLUETOOTH_CONNECTED_INQUIRY ="bluetooth.connected.inquiry";
	public static final String BLUETOOTH_CONNECTED_PAGE ="bluetooth.connected.page";
	public static final String BLUETOOTH_CONNECTED_INQUIRY_SCAN ="bluetooth.connected.inquiry.scan";
	public static final String BLUETOOTH_CONNECTED_PAGE_SCAN ="bluetooth.connected.page.scan";
	public static final String BLUETOOTH_MASTER_SWITCH ="bluetooth.master.switch";
	public static final String BLUETOOTH_SD_TRANS_MAX ="bluetooth.sd.trans.max";
	public static final String BLUETOOTH_SD_ATTR_RETRIEVABLE_MAX ="bluetooth.sd.attr.retrievable.max";
	/**
	 * Directory keys come in pairs: the plain key here, and a matching key ending in ".name"
	 * further down.
	 */
	public static final String FILECONN_DIR_PHOTOS	="fileconn.dir.photos";
	public static final String FILECONN_DIR_VIDEOS  ="fileconn.dir.videos";
	public static final String FILECONN_DIR_GRAPHICS ="fileconn.dir.graphics";
	public static final String FILECONN_DIR_TONES 	="fileconn.dir.tones";
	public static final String FILECONN_DIR_MUSIC ="fileconn.dir.music";
	public static final String FILECONN_DIR_RECORDINGS ="fileconn.dir.recordings";
	public static final String FILECONN_DIR_MEMORYCARD ="fileconn.dir.memorycard";
	public static final String FILECONN_DIR_PRIVATE	="fileconn.dir.private";
	/**
	 * Counterparts of the directory keys above, one per directory plus a roots key; keep the two
	 * lists aligned when adding a directory.
	 */
	public static final String FILECONN_DIR_PHOTOS_NAME  ="fileconn.dir.photos.name";
	public static final String FILECONN_DIR_VIDEOS_NAME ="fileconn.dir.videos.name";
	public static final String FILECONN_DIR_GRAPHICS_NAME ="fileconn.dir.graphics.name";
	public static final String FILECONN_DIR_TONES_NAME ="fileconn.dir.tones.name";
	public static final String FILECONN_DIR_MUSIC_NAME ="fileconn.dir.music.name";
	public static final String FILECONN_DIR_RECORDINGS_NAME ="fileconn.dir.recordings.name";
	public static final String FILECONN_DIR_MEMORYCARD_NAME  ="fileconn.dir.memorycard.name";
	public static final String FILECONN_DIR_PRIVATE_NAME  ="fileconn.dir.private.name";
	public static final String FILECONN_DIR_ROOTS_NAMES ="fileconn.dir.roots.names";
	public static final String FILE_SEPARATOR ="file.separator";
	public static final String WIRELESS_MESSAGING_SMS_SMSC ="wireless.messaging.sms.smsc";
	public static final String WIRELESS_MESSAGING_MMS_MMSC ="wireless.messaging.mms.mmsc";
	public static final String MICROEDITION_SATSA_CRYPTO_VERSION ="microedition.satsa.crypto.version";
	public static final String MICROEDITION_SATSA_APDU_VERSION ="microedition.satsa.apdu.version";
	public static final String MICROEDITION_SATSA_PKI_VERSION ="microedition.satsa.pki.version";
	public static final String MICROEDITION_SMARTCARD_SLOTS ="microedition.smartcardslots";
	public static final String XML_JAXP_SUBSET_VERSION ="xml.jaxp.subset.version";
	public static final String XML_RPC_SUBSET_VERSION ="xml.rpc.subset.version";
	public static final String TUNER_MODULATIONS  ="tuner.modulations";
	public static final String AUDIO_SAMPLERATES ="audio.samplerates";
	public static final String AUDIO3D_SIMULTANEOUS_LOCATIONS  ="audio3d.simultaneouslocations";
	public static final String CAMERA_ORIENTATIONS ="camera.orientations";
	public static final String CAMERA_RESOLUTIONS ="camera.resolutions";
	public static final String SUPPORTS_MEDIACAPABILITIES ="supports.mediacapabilities";
	/**
	 * From here to M3G_RELEASE and beyond, the keys mix dotted names and camelCase names, so
	 * callers must pass each constant exactly as spelled.
	 */
	public static final String MICROEDITION_M2G_SVG_BASE_PROFILE ="microedition.m2g.svg.baseProfile";
	public static final String MICROEDITION_M2G_SVG_VERSION ="microedition.m2g.svg.version";
	public static final String SUPPORT_ANTIALIASING ="supportAntialiasing";
	public static final String SUPPORT_TRUE_COLOR ="supportTrueColor";
	public static final String SUPPORT_DITHERING ="supportDithering";
	public static final String SUPPORT_MIPMAPPING  ="supportMipmapping";
	public static final String SUPPORT_PERSPECTIVE_CORRECTION  ="supportPerspectiveCorrection";
	public static final String SUPPORT_LOCAL_CAMERA_LIGHTING ="supportLocalCameraLighting";
	public static final String MAX_LIGHTS ="maxLights";
	public static final String MAX_VIEWPORT_WIDTH ="maxViewportWidth";
	public static final String MAX_VIEWPORT_HEIGHT ="maxViewportHeight";
	public static final String MAX_VIEWPORT_DIMENSION ="maxViewportDimension";
	public static final String MAX_TEXTURE_DIMENSION ="maxTextureDimension";
	public static final String M3G_RELEASE ="m3gRelease";
	public static final String MAX_SPRITE_CROP_DIMENSION ="maxSpriteCropDimension";
	public static final String NUM_TEXTURE_UNITS ="numTextureUnits";
	public static final String MAX_TRANSFORMS_PER_VERTEX ="maxTransformsPerVertex";
	/**
	 * Vendor-prefixed keys; like every other constant here they are only defined, so their
	 * availability depends entirely on the device.
	 */
	public static final String COM_NOKIA_MID_IMEI ="com.nokia.mid.imei";
	public static final String COM_NOKIA_MID_IMSI ="com.nokia.mid.imsi";
	public static final String COM_NOKIA_MID_NETWORKID ="com.nokia.mid.networkid";
	public static final String COM_NOKIA_MID_NETWORK_SIGNAL  ="com.nokia.mid.networksignal";
	public static final String COM_NOKIA_MID_NETWORK_AVAILABILITY ="com.nokia.mid.networkavailability";
	public static final String COM_NOKIA_MID_BATTERY_LEVEL ="com.nokia.mid.batterylevel";
	public static final String COM_NOKIA_MID_COUNTRYCODE ="com.nokia.mid.countrycode";
	public static final String COM_NOKIA_MID_DATEFORMAT ="com.nokia.mid.dateformat";
	public static final String COM_NOKIA_MID_TIMEFORMAT ="com.nokia.mid.timeformat";
	public static final String COM_NOKIA_NETWORK_ACCESS  ="com.nokia.network.access";
	public static final String COM_NOKIA_MEMORY_RAM_FREE  ="com.nokia.memoryramfree";
	
	
	/**
	 * Returns the byte count currently free in the heap at the moment of the call; it changes with
	 * allocation and garbage collection, so compare it only against totalMemory read at about the
	 * same time.
	 */
	public static long getFreeMemory(){
		return Runtime.getRuntime().freeMemory();
	}
	/**
	 * Heap size in bytes as reported now; on a runtime that grows its heap this can rise between
	 * calls.
	 */
	public static long getTotalMemory(){
		return Runtime.getRuntime().totalMemory();
	}
	/**
	 * Re-reads the platform property on every call without caching, and returns null if the device
	 * leaves it undefined.
	 */
	public static String getPlatform(){
		return System.getProperty(MICROEDITION_PLATFORM);
	}
	/**
	 * Matches "Nokia501" anywhere in the platform string; any string that matches here also
	 * contains "Nokia5", so isAsha is true whenever this is. A null platform makes indexOf throw
	 * NullPointerException.
	 */
	public static boolean isAsha10() {
	if (getPlatform().indexOf("Nokia501") >= 0) return true;
	return false;
	}
	/**
	 * A broader substring test than isAsha10: "Nokia501" and "Nokia503" both match, while
	 * "Nokia311" does not.
	 */
	public static boolean isAsha() {
	if (getPlatform().indexOf("Nokia5") >= 0) return true;
	return false;
	}

	public static boolean isAsha11() {
	// True only for strings that match isAsha but not isAsha10; for example "Nokia503" gives true
	// & !false, so true, while "Nokia501" gives true & !true, so false. The single & evaluates
	// both sides, so the property is read twice.
	return (isAsha() & !isAsha10());
	}
	public static boolean isS40() {
	// Independent of the isAsha family: a platform string containing both "Nokia3" and "Nokia5"
	// would make this and isAsha true together.
	if (getPlatform().indexOf("Nokia3") >= 0) return true;
	return false;
	}
}

/*
 * Reads and writes a license key as an XML child element and guards its fields with checksums.
 * parse reads each field in a fixed order and appends most values to a buffer. It then compares a
 * checksum of that buffer with the stored one, checks a recorded machine id against the current
 * machine, and, when a key is present, checks a second checksum over the buffer plus the key; the
 * license is marked valid only if these pass. writeLicense builds the same buffer in the same
 * order when storing, so the two methods must keep their field order and the set of appended
 * fields in step, or stored licenses stop validating.
 */
package app.license4;

import app.util.Logger;
import resources.MachineInfo;
import app.xml.XmlAttribute;
import app.xml.XmlElement;
import java.io.UnsupportedEncodingException;
import java.util.Date;

/**
 * A license key that is read from and written to an XML element,
 * protected by checksums over its fields.
 */
public class ExportedLicense extends LicenseKey implements LicenseKeyTags {

    /**
     * Name of the child element holding the main checksum, built once at class load by
     * StringDecoder.
     */
    public static final String checksumKey = StringDecoder.decode(new int[] {  81, 96, 109, 100, 97, 116, 70, 96, 116 });

    /**
     * Name of the child element holding the enabled flag; its text takes part in the main
     * checksum.
     */
    public static final String enabledFlagKey = StringDecoder.decode(new int[] {  64, 113, 92, 103, 112, 92, 111, 100, 106, 105 });

    /**
     * Name of the child element holding the second checksum, which covers the main fields plus the
     * key.
     */
    public static final String extraChecksumKey = StringDecoder.decode(new int[] {  81, 96, 109, 100, 97, 116, 70, 96, 116, 45 });

    /**
     * Names of the optional floating-license child and its attributes; writeLicense writes them
     * only for a license that is both floating and exported.
     */
    private static final String floatingLicenseName = "exportedFloatingLicense";
    private static final String protocolName = "protocol";
    private static final String hostName2 = "host";
    private static final String portName = "port";
    private static final String exportedDateName = "exportedDate";
    /**
     * Written by initialize as an attribute on the parent element, next to the license child.
     */
    public static final String FORMAT_VERSION = "1";
    /**
     * Empty by default; parse sets it from the KEY_MACHINE_ID attribute, and it is not part of
     * either checksum.
     */
    private String serial = "";

    /**
     * Reads the license from the given element
     */
    public ExportedLicense(XmlElement xmlelement) throws
        InvalidLicenseKeyException {
        // A wrong element name throws, but failed checksums do not; the object is still built and
        // isValid reports false.
        parse(xmlelement);
    }

    private void parse(XmlElement xmlelement) throws
        InvalidLicenseKeyException {
        // Start invalid, so a missing stored checksum or any failed check leaves the license
        // rejected.
        setValid(false);
        // Only an element named KEY_CHILD_TAG is accepted, the same name writeLicense writes
        // under.
        if(!xmlelement.getName().equals(KEY_CHILD_TAG))
            throw new InvalidLicenseKeyException();
        // Read the license attributes
        String s = "";
        // Collects field values in the same order writeLicense appends them; reordering either
        // side changes the checksum.
        StringBuffer stringbuffer = new StringBuffer();
        // Optional fields are appended only when present, matching writeLicense, which skips null
        // values.
        if(xmlelement.hasAttribute(KEY_SERIAL)) {
            s = readValue(xmlelement, KEY_SERIAL);
            setSerialNumber(s);
            stringbuffer.append(s);
        }
        // Stays null when absent, and then the machine check below is skipped.
        String machineId = null;

        if(xmlelement.hasAttribute(KEY_HOST_NAME)) {
            s = readValue(xmlelement, KEY_HOST_NAME);
            machineId = s;
            setMachineId(s);
            stringbuffer.append(s);
        }
        if(xmlelement.hasAttribute(KEY_PLATFORM)) {
            s = readValue(xmlelement, KEY_PLATFORM);
            setHostName(s);
            stringbuffer.append(s);
        }
        if(xmlelement.hasValue(KEY_MACHINE_ID)) {
            setSerial(xmlelement.getAttribute(KEY_MACHINE_ID));
        }
        // readValue yields an empty string for a missing element, so the parse fails and the date
        // falls back to ten seconds before now.
        s = readValue(xmlelement, KEY_DATE);
        stringbuffer.append(s);
        try {
            setDate(new Date((new Long(s)).longValue()));
        } catch(NumberFormatException numberformatexception) {
            setDate(new Date(System.currentTimeMillis() - 10000L));
        }
        if(xmlelement.hasAttribute(KEY_NAME)) {
            s = readValue(xmlelement, KEY_NAME);
            setName(s);
            stringbuffer.append(s);
        }
        s = readValue(xmlelement, KEY_VERSION);
        setVersion(s);
        stringbuffer.append(s);
        s = readValue(xmlelement, KEY_VENDOR);
        setVendor(s);
        stringbuffer.append(s);
        s = readValue(xmlelement, KEY_PRODUCT);
        setProduct(s);
        stringbuffer.append(s);
        s = readValue(xmlelement, KEY_FEATURES);
        setFeatures(s);
        stringbuffer.append(s);
        s = readValue(xmlelement, KEY_LICENSEE);
        setLicensee(s);
        stringbuffer.append(s);
        s = readValue(xmlelement, KEY_EXPIRY);
        stringbuffer.append(s);
        try {
            // The type is appended only when it parses as an int; the element name is built at
            // runtime like the static keys.
            int i = Integer.parseInt(readValue(xmlelement, StringDecoder.decode(new int[] {  79, 116, 107, 96 })));
            setType(i);
            stringbuffer.append(String.valueOf(i));
        } catch(Exception exception){
            // A missing or malformed type is ignored
        }
        try {
            // The expiry text was appended before the type, matching writeLicense, which appends
            // expiry and then type.
            setExpiryDate(new Date(Long.parseLong(s)));
        } catch(NumberFormatException numberformatexception1) {
            setExpiryDate(new Date(System.currentTimeMillis() - 10000L));
        }
        s = readValue(xmlelement, enabledFlagKey);
        stringbuffer.append(s);
        try {
            // Any text other than "false" (ignoring case) enables the license; the raw text goes
            // into the checksum, so it must match the "true" or "false" that writeLicense appends.
            setEnabled(!"false".equalsIgnoreCase(s));
        } catch(Exception e) {
            Logger.logException(e);
        }
        try {
            // The location is not appended, so it lies outside the checksum; a blank value leaves
            // it unchanged.
            s = readValue(xmlelement, KEY_SIGNED_TAG);
            if(s != null && s.trim().length() > 0) {
                setLocation(s);
            }
        } catch(Exception e) {
            Logger.logException(e);
        }
        // The signature text is the last field covered by the main checksum.
        s = readValue(xmlelement, KEY_SIGNATURE);
        setExtraInfo(s);
        stringbuffer.append(s);

        // Read the floating license data, if available
        XmlElement floatingLicenseElement = xmlelement.getChild(floatingLicenseName, 0);
        // Floating-license data is read when present but is covered by neither checksum.
        if(floatingLicenseElement != null) {
            setFloatingConfig(true, floatingLicenseElement.getString(protocolName), 
                                    floatingLicenseElement.getString(hostName2),
                                    floatingLicenseElement.getString(portName));
            setExported(true, floatingLicenseElement.getLong(exportedDateName));
        }

        // Compute the checksum first.
        String checksum = computeChecksum(stringbuffer.toString());
        // Empty when the license carries no stored checksum, which leaves it invalid below.
        String tempChecksum = readValue(xmlelement, checksumKey);
        String eKey = readValue(xmlelement, KEY_KEY);           
        
        // An empty key element leaves the key unset and turns off the second checksum check.
        if(eKey.length() > 0)
            setKey(eKey);
        String cs2 = readValue(xmlelement, extraChecksumKey);
        // The key is appended only after the main checksum is computed, so only the second
        // checksum covers it.
        stringbuffer.append(eKey);       
        String extraChecksum = null;  
        if(eKey.length() == 0)
            extraChecksum = null;
        else
            extraChecksum = computeChecksum(stringbuffer.toString());     

        // Validity is decided only when both checksum strings are non-empty; otherwise the false
        // from the start of parse stands.
        if(checksum != null && checksum.length() > 0 && tempChecksum != null &&
           tempChecksum.length() > 0) {

            // Each check runs only if the one before passed: checksum match, then machine id
            // against MachineInfo.getMachineId() when recorded, then the second checksum when a
            // key exists.
            boolean isOk = checksum.equals(tempChecksum);
            if(isOk && machineId != null) {
                isOk = isOk & (machineId.equals(MachineInfo.getMachineId()));
            }
            if(isOk && eKey.length() > 0) {
                isOk = isOk & extraChecksum.equals(cs2);
            }

            this.setValid(isOk);
        }
    }

    @Override
    public void initialize(XmlElement xmlelement) {
        // Writes the format version onto the parent, then the license fields into its child.
        xmlelement.setAttribute(KEY_ELEMENT, FORMAT_VERSION);
        writeLicense(xmlelement);
    }

    /**
     * Writes the license fields and their checksums into a child element
     */
    private void writeLicense(XmlElement xmlelement) {
        // Reuses an existing child if there is one, so storing again overwrites the earlier
        // values.
        XmlElement xmlchild = xmlelement.getOrAddChild(KEY_CHILD_TAG);
        StringBuffer stringbuffer = new StringBuffer();

        // Write the license attributes
        String s = getSerialNumber();
        // A null optional field is neither written nor appended, so parse's presence checks see
        // the same set of fields.
        if(s != null) 
        {
            stringbuffer.append(s);                        
            xmlchild.getOrAddChild(KEY_SERIAL).setAttribute(KEY_ATTR_VALUE, s);
        }
        String machineId = getMachineId();
        if(machineId != null) 
        {
            stringbuffer.append(String.valueOf(machineId));
            xmlchild.setAttribute(KEY_HOST_NAME, machineId);
        }

        s = getHostName();
        if(s != null) 
        {
            stringbuffer.append(String.valueOf(s));        
            xmlchild.setAttribute(KEY_PLATFORM, s);
        }          
        // The serial is written as an attribute only and stays outside the checksum, as in parse.
        s = getSerial();
        if(s != null) {            
            xmlchild.setAttribute(KEY_MACHINE_ID, s);           
        }
                
        Date licenseDate = getDate();
        // The date is appended as its millisecond count in decimal text, the same form parse reads
        // back.
        stringbuffer.append(String.valueOf(licenseDate.getTime()));       
        xmlchild.getOrAddChild(KEY_DATE).setAttribute(KEY_ATTR_VALUE,
                                                      licenseDate.getTime());

        s = getName();
        if(s != null) 
        {
            stringbuffer.append(s);
            xmlchild.getOrAddChild(KEY_NAME).setAttribute(KEY_ATTR_VALUE, s);
        }
        // Version, vendor, product, features and licensee are always written and appended, so
        // parse reads them unconditionally.
        s = getVersion();
        stringbuffer.append(s);
        xmlchild.getOrAddChild(KEY_VERSION).setAttribute(KEY_ATTR_VALUE, s);
        s = getVendor();
        stringbuffer.append(s);
        xmlchild.getOrAddChild(KEY_VENDOR).setAttribute(KEY_ATTR_VALUE, s);
        s = getProduct();
        stringbuffer.append(s);
        xmlchild.getOrAddChild(KEY_PRODUCT).setAttribute(KEY_ATTR_VALUE, s);
        s = getFeatures();
        stringbuffer.append(s);
        xmlchild.getOrAddChild(KEY_FEATURES).setAttribute(KEY_ATTR_VALUE, s);
        s = getLicensee();
        stringbuffer.append(s);
        xmlchild.getOrAddChild(KEY_LICENSEE).setAttribute(KEY_ATTR_VALUE, s);
        long l = getExpiryDate().getTime();
        stringbuffer.append(String.valueOf(l));
        xmlchild.getOrAddChild(KEY_EXPIRY).setAttribute(KEY_ATTR_VALUE, l);       
        int j = getType();
        stringbuffer.append(String.valueOf(j));        
        // The type is always written and appended as decimal text; parse appends it only if it
        // reads back as an int.
        xmlchild.getOrAddChild(StringDecoder.decode(new int[] {  79, 116, 107, 96 })).setIntAttribute(KEY_ATTR_VALUE, j);

        boolean f = isEnabled();
        // Appended as "true" or "false", the text parse appends after reading the element.
        stringbuffer.append(String.valueOf(f));        
        xmlchild.getOrAddChild(enabledFlagKey).setAttribute(KEY_ATTR_VALUE, f);

        // The location is written but not appended, matching parse.
        s = getLocation();
        if(s != null) {
            xmlchild.getOrAddChild(KEY_SIGNED_TAG).setAttribute(KEY_ATTR_VALUE, s);
        }
        s = getExtraInfo();
        stringbuffer.append(s);
        xmlchild.getOrAddChild(KEY_SIGNATURE).setAttribute(KEY_ATTR_VALUE, s);

        // Write the floating license data, if available
        boolean isFSL = isFloating() && isExported();
        // Floating-license data is written only when the license is both floating and exported,
        // and stays outside both checksums.
        if(isFSL) {
            XmlElement floatingLicenseElement = xmlchild.getOrAddChild(floatingLicenseName);
            floatingLicenseElement.setAttribute(protocolName, getServerUrl());
            floatingLicenseElement.setAttribute(hostName2, getServerHost());
            floatingLicenseElement.setAttribute(portName, getServerPath());
            floatingLicenseElement.setAttribute(exportedDateName, getExportDate());
        }

        // Generate the checksum
        String newChecksum = computeChecksum(stringbuffer.toString());

        // The main checksum is stored before the key is appended, so it covers the same fields
        // parse checks first.
        xmlchild.getOrAddChild(checksumKey).setAttribute(KEY_ATTR_VALUE,
                newChecksum);
        String eKey = getKey();
        // The key and the second checksum are written only for a non-empty key; parse skips the
        // second check when the key element is empty.
        if(eKey != null && eKey.length() > 0) {
            xmlchild.getOrAddChild(KEY_KEY).setAttribute(KEY_ATTR_VALUE,
                                                        eKey);
            stringbuffer.append(eKey);
            xmlchild.getOrAddChild(extraChecksumKey).setAttribute(KEY_ATTR_VALUE,
                    computeChecksum(stringbuffer.toString()));
        }
    }

    /**
     * Compute a checksum for the given text
     */
    public static String computeChecksum(String s) {
        byte[] abyte0 = null;
        try {
            // UTF-8 is always present on the Java platform; the fallback uses the default charset.
            abyte0 = s.getBytes("UTF-8");
        } catch(UnsupportedEncodingException e) {
            abyte0 = s.getBytes();
            Logger.logError(e);
        }
        // Each byte is shifted by a value derived from the byte after it
        byte j = abyte0[0];
        // Walks from the end toward the start, adding (next updated byte + index) % 17 to each
        // byte; for "AB" (65, 66), j starts at 65, so byte 1 becomes 66 + 66 % 17 = 81 and byte 0
        // becomes 65 + 81 % 17 = 78. Bytes above 127 are negative in Java, so a shift can be
        // negative.
        int k = s.length() - 1;
        for(int l = k; l >= 0; l--) {
            abyte0[l] += (j + l) % 17;
            j = abyte0[l];
        }

        // The shifted bytes are Base64-encoded so the checksum can be stored as attribute text.
        return Base64.encodeToString(abyte0);
    }

    @Override
    public String readValue(XmlElement xmlelement, String s) {
        String s1 = "";
        XmlElement xmlchild = xmlelement.getChild(s, 0);
        if(xmlchild != null) {
            XmlAttribute xmlattribute = xmlchild.getAttributeNode(KEY_ATTR_VALUE);
            if(xmlattribute != null) {
                s1 = xmlattribute.getValue().trim();
            }
        }
        return s1;
    }

    @Override
    public boolean isBefore(Date date) {
        // An invalid license reports true for every date.
        return super.isBefore(date) || !isValid();
    }


    @Override
    public boolean equals(Object o) {
        // Compares name, product, serial number, vendor, machine id and host name; nullable fields
        // compare null-safely, but product and vendor must be non-null on this side.
        if(o instanceof LicenseKey) {
            LicenseKey licensekey = (LicenseKey)o;

            boolean b1;
            if(getName() != null)
                b1 = getName().equals(licensekey.getName());
            else
                b1 = licensekey.getName() == null;

            boolean b5 = getProduct().equals(licensekey.getProduct());
            boolean b7;
            if(getSerialNumber() != null)
                b7 = getSerialNumber().equals(licensekey.getSerialNumber());
            else
                b7 = licensekey.getSerialNumber() == null;

            boolean b8 = getVendor().equals(licensekey.getVendor());
            boolean b9;
            if(getMachineId() != null)
                b9 = getMachineId().equals(licensekey.
                                           getMachineId());
            else
                b9 = licensekey.getMachineId() == null;
            boolean b10;
            if(getHostName() != null)
                b10 = getHostName().equals(licensekey.getHostName());
            else
                b10 = licensekey.getHostName() == null;

            return (b1 && b5 && b7 && b8 && b9 && b10);
        } else
            return false;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getSerial() {
        return serial;
    }

}

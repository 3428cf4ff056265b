/**
 * Descriptions of the WMO code values carried by the radiosonde words:
 * the radiosonde / sounding system type, the cloud type and the cloud
 * amount. A code that is not listed is "Unknown".
 */
public class PdispGlobals {

	public PdispGlobals() {
	}

	/** Radiosonde / sounding system type (WMO common code table C-2). */
	public String getRaobInstrumentType(int code) {
		switch (code) {
			case 37:  return "Vaisala RS80/Digicora or Marwin";
			case 71:  return "Vaisala RS90/Digicora I, II or Marwin";
			case 72:  return "Vaisala RS90/PC-Cora";
			case 79:  return "Vaisala RS92/Digicora I, II or Marwin";
			case 80:  return "Vaisala RS92/Digicora III";
			case 81:  return "Vaisala RS92/Autosonde";
			case 90:  return "Radiosonde not specified or unknown";
			case 123: return "Vaisala RS41/DigiCORA MW41";
			case 124: return "Vaisala RS41/AUTOSONDE";
			case 255: return "Missing value";
		}
		return "Unknown";
	}

	/** Cloud type (WMO cloud genera, with the "no clouds" values of each etage). */
	public String getRaobCloudType(int code) {
		switch (code) {
			case 0:  return "Cirrus (Ci)";
			case 1:  return "Cirrocumulus (Cc)";
			case 2:  return "Cirrostratus (Cs)";
			case 3:  return "Altocumulus (Ac)";
			case 4:  return "Altostratus (As)";
			case 5:  return "Nimbostratus (Ns)";
			case 6:  return "Stratocumulus (Sc)";
			case 7:  return "Stratus (St)";
			case 8:  return "Cumulus (Cu)";
			case 9:  return "Cumulonimbus (Cb)";
			case 10: return "No CH clouds";
			case 20: return "No CM clouds";
			case 30: return "No CL clouds";
			case 63: return "Missing value";
		}
		return "Unknown";
	}

	/** Cloud amount in oktas (WMO code table 2700). */
	public String getCloudAmount(int code) {
		switch (code) {
			case 0:  return "0 oktas";
			case 1:  return "1 okta or less, but not zero";
			case 2:  return "2 oktas";
			case 3:  return "3 oktas";
			case 4:  return "4 oktas";
			case 5:  return "5 oktas";
			case 6:  return "6 oktas";
			case 7:  return "7 oktas or more, but not 8 oktas";
			case 8:  return "8 oktas";
			case 9:  return "Sky obscured by fog or other meteorological phenomena";
			case 10: return "Sky partially obscured by fog or other meteorological phenomena";
			case 11: return "Scattered";
			case 12: return "Broken";
			case 13: return "Few";
			case 15: return "Cloud cover indiscernible or not observed";
		}
		return "Unknown";
	}
}

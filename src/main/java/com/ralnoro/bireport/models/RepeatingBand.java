package com.ralnoro.bireport.models;

import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.RomRepeatingBand;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;

/**
 * A logical band definition in a report.
 */
public abstract class RepeatingBand
    extends Band {
	/** The Constant ALL repeat type. */
	public static final String	ALL		= "all";
	/** The Constant ODD repeat type. */
	public static final String	ODD	= "odd";

	/** The Constant EVEN repeat type. */
	public static final String	EVEN	= "even";
	/** The Constant FIRST repeat type. */
	public static final String	FIRST	= "first";

	/** The Constant LAST repeat type. */
	public static final String	LAST	= "last";

	// ---------------------------------------------------------------------
	// Fields
	/**
	 * @serial
	 */
	private String				_repeat	= ALL;

	/**
	 * See {@link ReportElementInterface#makeRomBean}.
	 */
	public void fillRomBean(final RomReportElementInterface createdBean,
			final BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);
		RomRepeatingBand bean = (RomRepeatingBand) createdBean;
		bean.setRepeat(this.getRepeat());
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.ralnoro.bireport.models.ReportElement#loadFromRomBean(com.ralnoro.bireport
	 * .models.rom.iface.RomReportElementInterface, com.ralnoro.bireport.models.names.ReportElementDictionary)
	 */
	public ReportElementInterface loadFromRomBean(final RomReportElementInterface romBean,
			final ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);
		RomRepeatingBand bean = (RomRepeatingBand) romBean;
		this.setRepeat(bean.getRepeat());
		return this;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ralnoro.bireport.models.ReportElement#fillDeepCopy(com.ralnoro.bireport.models.util.DeepCopyArtifacts, com.ralnoro.bireport.models.ReportElement)
	 */
	public ReportElement fillDeepCopy(final DeepCopyArtifacts copyArtifacts,
			final ReportElement duplicateElement) throws ReportDeepCopyException {
		RepeatingBand duplicateRepeatingBand = (RepeatingBand) super.fillDeepCopy(
				copyArtifacts, duplicateElement);
		duplicateRepeatingBand.setRepeat(getRepeat());
		return duplicateRepeatingBand;
	}

	// ---------------------------------------------------------------------
	// Getters/setters.
	/**
	 * Gets when the band is repeated.
	 * 
	 * @return When to repeat the band: all, first, last, even or odd. Null means never repeat.
	 */
	public String getRepeat() {
		return _repeat;
	}

	/**
	 * Sets when the band should be repeated.
	 * 
	 * @param repeat When the band should be repeated. Possible values are "all",
	 * "first", "last", "even" and "odd". null means never repeat
	 */
	public void setRepeat(String repeat) {
		setRepeat(repeat, false);
	}

	/**
	 * see {@link #setRepeat(String)}. But can operate in lenient mode.
	 * @param repeat see {@link #setRepeat(String)}
	 * @param lenient Lenient mode.
	 */
	public void setRepeat(String repeat, boolean lenient) {
		// Built only for the error message; the check below compares each constant directly.
		String values = ALL + ", " + FIRST + ", " + LAST + ", " + EVEN + ", "
				+ ODD;
		// Argument check
		if (repeat != null) {
			// Comparison is exact, so "ALL" or " all" is rejected.
			if ((ALL.equals(repeat) == false) && (EVEN.equals(repeat) == false)
					&& (FIRST.equals(repeat) == false) && (LAST.equals(repeat) == false)
					&& (ODD.equals(repeat) == false)) {
				// Presumably throws in strict mode; when it returns, the return below keeps the
				// previous value.
				reportInvalidArgument(
						"bireport.models.RepeatingBand.setRepeat.fmt",
						repeat,
						values,
						lenient);
				return;
			}
		}
		// Set value
		this._repeat = repeat;
	}
}

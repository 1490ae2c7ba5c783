/*
 * Holds the settings of an OpenStreetMap tile layer: an SSL flag, a maximum resolution, a type key
 * checked against OsmTypeEnum, a number of resolutions and an optional TileServers child. Boxed
 * fields keep "not set" (null) apart from false or 0; the primitive getters convert through
 * coerce, while the *As* getters pass null through. The TileServers child is linked by a parent
 * pointer, and it is visited, exported to a RomOpenStreetMapProvider bean, loaded back and
 * deep-copied together with this provider.
 */
package com.ralnoro.bireport.models.data.live.geomap;

import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.ReportElementFactory;
import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.BeanElementDictionary;
import com.ralnoro.bireport.models.names.ReportElementDictionary;
import com.ralnoro.bireport.models.rom.data.live.geomap.RomOpenStreetMapProvider;
import com.ralnoro.bireport.models.rom.data.live.geomap.RomTileServers;
import com.ralnoro.bireport.models.rom.iface.RomReportElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyArtifacts;
import com.ralnoro.bireport.models.util.ReportDeepCopyException;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface.Continuation;

public class OpenStreetMapProvider extends AbstractMapProvider {

	/**
	 * null means not set; isUseSSL converts it through coerce, while isUseSSLAsBoolean returns
	 * null unchanged.
	 */
	private Boolean useSSL;
	private Double maxResolution;
	private String osmType;
	private TileServers tileServers;
	/**
	 * A primitive with no "not set" state: it reads 0 until it is assigned.
	 */
	private int numResolutions;

	public boolean isUseSSL() {
		return coerce(useSSL);
	}

	public Boolean isUseSSLAsBoolean() {
		return useSSL;
	}

	public void setUseSSL(Boolean useSSL) {
		this.useSSL = useSSL;
	}

	public double getMaxResolution() {
		return coerce(maxResolution);
	}

	public Double getMaxResolutionAsDouble() {
		return maxResolution;
	}

	public void setMaxResolution(Double maxResolution) {
		this.maxResolution = maxResolution;
	}
	
	public void setMaxResolution(double maxResolution) {
		this.maxResolution = maxResolution;
	}	

	public String getOsmType() {
		return osmType;
	}

	public void setOsmType(String osmType) {
		setOsmType(osmType, false);
	}

	/**
	 * null is accepted and clears the type; any other value must equal an enum key exactly, so
	 * "MAPNIK" passes but the constant name "mapnik" is rejected. On rejection the field keeps its
	 * old value.
	 */
	public void setOsmType(String osmType, boolean lenient) {
		if (osmType != null && !OsmTypeEnum.matchesKey(osmType))
			reportInvalidArgument("bireport.models.data.live.geomap.osm.fmt", osmType, OsmTypeEnum.list(), lenient);
		else
			this.osmType = osmType;
	}
	
	/**
	 * The constants are short aliases; the strings stored and checked are their _key values.
	 */
	public enum OsmTypeEnum { cycle("CYCLEMAP"), maplint("MAPLINT"), mapnik("MAPNIK"), osma("OSMARENDER"), sasmk("SASMAPNIK"), sasmkl("SASMAPNIK_LITE"), cust("CUSTOM");
	
		private String _key;
		OsmTypeEnum(String key)  { this._key = key; }
		
		/**
		 * Joins the keys with ", ", for example "CYCLEMAP, MAPLINT, …", to name the valid values
		 * in the error message.
		 */
		public static String list()  {
			StringBuilder sb = new StringBuilder();
			for (OsmTypeEnum dt : OsmTypeEnum.values()) {
				if (sb.length() > 0)
					sb.append(", ");
				sb.append(dt._key);
			}
			return sb.toString();
		}
		static boolean matchesKey(String key)
		{
			for(OsmTypeEnum type : OsmTypeEnum.values())
				if(type._key.equals(key))
					return true;
			return false;
		}
	}			

	@Override
	public Continuation welcome(ReportElementVisitorInterface visitor) {
		Continuation c = super.welcome(visitor);
		if (c != Continuation.next)
			return c;

		// The child is visited only if present; a stop from it ends the whole walk, and any other
		// result continues.
		if (tileServers != null && Continuation.stop == visitor.down(tileServers))
			return Continuation.stop;

		return Continuation.next;
	}

	/**
	 * 
	 * Creates a new {@link RomOpenStreetMapProvider} bean and fills it based on current model.<br> 
	 * 
	 * @inheritDoc
	 */
	@Override
	public RomReportElementInterface makeRomBean(BeanElementDictionary dictionary) {
		// Reuses the bean already made for this key, so one provider maps to one bean.
		if (dictionary.containsKey(getKey()))
			return dictionary.get(getKey());

		RomOpenStreetMapProvider newOpenStreetMapProviderBean = new RomOpenStreetMapProvider();
		fillRomBean((RomReportElementInterface) newOpenStreetMapProviderBean, dictionary);
		return newOpenStreetMapProviderBean;
	}

	/**
	 * 
	 * Sets fields in {@link RomOpenStreetMapProvider} bean to values from current {@link OpenStreetMapProvider} object.<br>
	 * methods are called by {@link #makeRomBean(BeanElementDictionary)}<br>
	 * {@inheritDoc}
	 */
	@Override
	public void fillRomBean(RomReportElementInterface createdBean, BeanElementDictionary dictionary) {
		super.fillRomBean(createdBean, dictionary);

		RomOpenStreetMapProvider bean = (RomOpenStreetMapProvider) createdBean;
		// The boxed getters keep unset values null in the bean; numResolutions is always written,
		// as 0 if never set.
		bean.setUseSSL(isUseSSLAsBoolean());
        bean.setOsmType(getOsmType());
        bean.setMaxResolution(getMaxResolutionAsDouble());
        bean.setNumResolutions(getNumResolutions());
        
        TileServers curTileServers = getTileServers();
            if (curTileServers != null) 
            	bean.setTileServers((RomTileServers) curTileServers.makeRomBean(dictionary));
}


	/**
	 * {@inheritDoc}
	 */
	@Override
	public ReportElementInterface loadFromRomBean(RomReportElementInterface romBean, ReportElementDictionary beanToElementMap) {
		super.loadFromRomBean(romBean, beanToElementMap);

		RomOpenStreetMapProvider bean = (RomOpenStreetMapProvider) romBean;


		setUseSSL(bean.isUseSSLAsBoolean());
        // Strict check: an unknown type in the bean is reported with lenient false and leaves
        // osmType unchanged.
        setOsmType(bean.getOsmType());
        setMaxResolution(bean.getMaxResolutionAsDouble());
        setNumResolutions(bean.getNumResolutions());
        RomTileServers beanTileServers = bean.getTileServers(); 
        if (beanTileServers != null)
        	setTileServers((TileServers) ReportElementFactory.makeReportElement(beanTileServers, beanToElementMap));
		
		return this;
	}

	@Override
	public ReportElement deepElementCopy(DeepCopyArtifacts copyArtifacts) throws ReportDeepCopyException {
		OpenStreetMapProvider duplicate = new OpenStreetMapProvider();
		return fillDeepCopy(copyArtifacts, duplicate);
	}

	@Override
	public ReportElement fillDeepCopy(DeepCopyArtifacts copyArtifacts, ReportElement duplicateElement) throws ReportDeepCopyException {
		OpenStreetMapProvider duplicate = (OpenStreetMapProvider) super.fillDeepCopy(copyArtifacts, duplicateElement);

		duplicate.setUseSSL(isUseSSLAsBoolean());
		duplicate.setOsmType(getOsmType());
		duplicate.setMaxResolution(getMaxResolutionAsDouble());
        duplicate.setNumResolutions(getNumResolutions());

		if (getTileServers() != null) 
			duplicate.setTileServers((TileServers) getTileServers().deepCopy(copyArtifacts));

		return duplicate;
	}

	public OpenStreetMapProvider() {
	}

	public TileServers getTileServers() {
		return tileServers;
	}

	public void setTileServers(TileServers tileServers) {
		// Detaches the old child before replacing it, so it no longer names this provider as
		// parent; passing null just removes the child.
		if (this.tileServers != null)
			this.tileServers.setParent(null);
		this.tileServers = tileServers;
		if (this.tileServers != null)
			this.tileServers.setParent(this);
	}	
	
	public int getNumResolutions()
	{
	  return numResolutions;
	}
	
	public void setNumResolutions(int numResolutions)
	{
	  this.numResolutions = numResolutions;
	}	
}

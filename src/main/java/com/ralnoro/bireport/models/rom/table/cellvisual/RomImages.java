/*
 * Groups the RomImage entries of a cell under the "Images" type name and makes sure the list
 * exists after init.
 */
package com.ralnoro.bireport.models.rom.table.cellvisual;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.json.JsonListCollapse;
import com.ralnoro.bireport.models.rom.RomReportElement;
import com.ralnoro.bireport.models.rom.iface.table.cellvisual.RomImagesInterface;

import java.util.ArrayList;
import java.util.List;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName(value = "Images")
@JsonListCollapse
public class RomImages extends RomReportElement implements RomImagesInterface {
	public static final String ElementName = "Images";

    /**
     * This field has no JsonProperty, so Jackson finds it through the public getter and setter as
     * imageList.
     */
    private List<RomImage> imageList;
    
	@Override
	public List<RomImage> getImageList() { return imageList; }
    
	@Override
	public void setImageList(List<RomImage> imageList) { this.imageList = imageList; }

	@Override
	public void init() {
	    super.init();
	    // A list that already exists is kept, and only null becomes a new empty ArrayList.
	    if (imageList == null) {
	    	imageList = new ArrayList<RomImage>();
	    }
	}
}

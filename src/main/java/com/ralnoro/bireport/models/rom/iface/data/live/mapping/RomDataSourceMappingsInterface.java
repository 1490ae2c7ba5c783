package com.ralnoro.bireport.models.rom.iface.data.live.mapping;

/**
 * Collection Container class for data source mapping definitions. Mappings are
 * used to redirect an existing data source to another source to prevent the
 * need of redefining the data sources in order to move content or test
 * existing content. This container matches columns and queries in the original
 * data source against columns and queries in the target data source to
 * re-direct the requests.
 *
 */
public interface RomDataSourceMappingsInterface {

}

/*
 * Describes a model data source by a name, a CAS resource and five slots of code, each held as its
 * own typed object with a getter and setter. Besides the main code there are prepend and append
 * code, plus a separate prepend and append pair for export.
 */
package com.ralnoro.bireport.models.rom.iface.data.live;

import com.ralnoro.bireport.models.rom.data.live.RomCasResource;
import com.ralnoro.bireport.models.rom.data.live.code.RomAppendCode;
import com.ralnoro.bireport.models.rom.data.live.code.RomCode;
import com.ralnoro.bireport.models.rom.data.live.code.RomExportAppendCode;
import com.ralnoro.bireport.models.rom.data.live.code.RomExportPrependCode;
import com.ralnoro.bireport.models.rom.data.live.code.RomPrependCode;

public interface RomModelDataSourceInterface {

  public String getName();

  public void setName(String name);

  public RomCasResource getCasResource();

  public void setCasResource(RomCasResource casResource);

  /**
   * Main code slot; the four slots below are each declared with their own code class rather than
   * this RomCode type.
   */
  public RomCode getCode();

  public void setCode(RomCode code);

  public RomPrependCode getPrependCode();

  public void setPrependCode(RomPrependCode prependCode);

  public RomAppendCode getAppendCode();

  public void setAppendCode(RomAppendCode appendCode);

  public RomExportPrependCode getExportPrependCode();

  public void setExportPrependCode(RomExportPrependCode exportPrependCode);

  public RomExportAppendCode getExportAppendCode();

  public void setExportAppendCode(RomExportAppendCode exportAppendCode);

}

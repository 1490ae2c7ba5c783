package com.ralnoro.bireport.models.data.live.generated;

import com.ralnoro.bireport.models.ReportElementInterface;
import com.ralnoro.bireport.models.names.UniquelyNamedElementInterface;
import com.ralnoro.bireport.models.util.DeepCopyingElementInterface;

/**
 * An interface to mark a class as an element that will be copied only upon automatic deep copy 
 */
public interface GeneratedItemInterface extends ReportElementInterface , UniquelyNamedElementInterface, DeepCopyingElementInterface {

}

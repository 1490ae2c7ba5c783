/*
 * Abstract ReportElement subtype that declares no members of its own.
 */
package com.ralnoro.bireport.models.data.live.geomap;

import com.ralnoro.bireport.models.ReportElement;

abstract public class AbstractMapProvider extends ReportElement
{

}

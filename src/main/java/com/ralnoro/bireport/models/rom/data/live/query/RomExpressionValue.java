/*
 * Lets an expression serve as an argument value by extending RomExpression and adding only the
 * "ExpressionValue" type id. The interfaces it implements let it sit wherever an argument value is
 * expected.
 */
package com.ralnoro.bireport.models.rom.data.live.query;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.ralnoro.bireport.models.rom.RomInternallyReferringInterface;
import com.ralnoro.bireport.models.rom.data.live.RomExpression;
import com.ralnoro.bireport.models.rom.iface.data.live.query.RomArgumentValueInterface;
import com.ralnoro.bireport.models.rom.iface.data.live.query.RomExpressionValueInterface;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@element")
@JsonTypeName("ExpressionValue")
public class RomExpressionValue extends RomExpression
		implements RomExpressionValueInterface, RomArgumentValueInterface, RomInternallyReferringInterface {
	public final static String ElementName = "ExpressionValue";

	@Override
	public void init() {
		// Only delegates, so its initialisation is exactly that of RomExpression.
		super.init();
	}
}

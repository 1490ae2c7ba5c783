package com.ralnoro.bireport.models.expression;

/**
 * BRMI Expression model. This class represents a SAS Informat.
 *
 *
 */
public class InformatExpression extends FormatExpression {

	public InformatExpression() {
		super();
	}

	/**
	 * Unlike the default constructor, the string is applied through setFormat right away.
	 */
	public InformatExpression(String str) {
	    setFormat(str);
    }

	/* (non-Javadoc)
	 * @see com.ralnoro.bireport.models.expression.AbstractExpression#toPrefixNotation()
	 */
	@Override
	public String toPrefixNotation() {
		// Renders the stored format inside the informat marker, for example "$SASInformat{8.}".
		return "$SASInformat{" + format + "}";
	}

}

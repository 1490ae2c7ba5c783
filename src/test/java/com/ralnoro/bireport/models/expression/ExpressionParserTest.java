/*
 * Exercises AbstractExpression.parseExpression and UnicodeParser on the prefix notation of report
 * expressions. The main check is a round trip: each sample is parsed into an expression object,
 * and toPrefixNotation must give back the identical string, so the samples fix how numbers,
 * quotes, lists and operator names are written. Other tests cover the infix rendering and which
 * expression class is built for ambiguous forms. They also cover renaming variables, and the $xref
 * syntax that must be enabled on a UnicodeParser before it parses. Error column reporting, the
 * search for constants below table aggregations, and expressions kept through a report read and
 * write are checked as well.
 */
package com.ralnoro.bireport.models.expression;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralnoro.bireport.models.xml.XML;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.params.provider.ValueSource;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * Parses the prefix notation that each expression class writes and checks that the class built
 * writes the same text again.
 */
class ExpressionParserTest {

	/**
	 * Output must match exactly, so each sample also fixes spelling and case: "TRUE" and "false"
	 * both come back as written, "1.0E10" is not reformatted, and "'it''s'" keeps its doubled
	 * quote.
	 */
	@ParameterizedTest
	@ValueSource(strings = {
			// references and constants
			"${bi1}", "${bi1,binned}", "${bi 2,raw}", "#{pr1}", "'it''s'", "''", "42", "-3", "2.5", "1.0E10", ".", "ALL", "withComplement",
			"$SASFormat{dollar12.2}", "$SASInformat{$char8.}", "['a',1,${bi1}]", "[]", "[['a','b'],[1],[]]",
			"eq(${bi1},'\uD83D\uDE00 x')",
			// filters
			"eq(${bi1},'a')", "ne(${bi1},.)", "gt(${bi1},-1.5)", "le(${bi1},#{pr1})", "notContains(${bi1},'x')", "eq(${bi1},['a','b'])",
			"and(beginswith(${bi1},'a'),or(endswith(${bi1},'b'),TRUE,false),not(FALSE))", "in(${bi1},'a','b')", "notIn(${bi1},1)",
			"between(${bi1},1,5)", "outsideExcludingBounds(${bi1},1,5)", "ismissing(${bi1})", "notMissing(${bi1})", "isSet(#{pr1})",
			"drill(${bi1},['a',['b','c']])", "collapse(${bi1},[])", "expandAll(${bi1},'a')", "expandAll(${bi1},[['a'],['b']])",
			"pathBeginsWith(${bi1},'a')", "pathContainsNode(${bi1},'a',2)", "pathEquals(${bi1},'a','b','c')",
			"pathContainsSubPath(${bi1},'a','b',['c','d'])", "inShortestPath(${bi1},['a','b'])", "inLongestPath(${bi1},[])",
			// conditionals, typed by their branches or left untyped
			"cond(eq(${bi1},1),TRUE,FALSE)", "cond(gt(${bi1},1),${bi1},0)", "cond(gt(${bi1},1),'x',${bi2})", "cond(gt(${bi1},1),${bi1},${bi2})",
			"select(${bi1},when('x',1),when('y',2),otherwise(3))", "select(${bi1},when(1,'x'),otherwise(${bi2}))",
			// numeric
			"plus(${bi1},times(2,${bi2}),neg(abs(${bi1})))", "round(div(${bi1},3),2)", "max(${bi1},${bi2},0)", "now()", "year(datepart(${bi1}))",
			"mdy(1,2,2020)", "hms(1,2,3)", "yyq(2020,1)", "dhms(${bi1},1,2,3)", "tmdy(${bi1},1,2,2020)", "typecast(DATETIME,${bi1})",
			"length(${bi1})", "findCharacter(${bi1},'a')", "applySASInformat(${bi1},$SASInformat{best12.})",
			"aggregate(sum,all,${bi1})", "aggregate(default,group,plus(${bi1},1))", "aggall(sum,${bi1})", "aggby(defaultAggregation,${bi1},${bi2},${bi3})",
			"aggregateCells(sum,${bi1},row,cellIndex(start,0),cellIndex(current,-1))", "aggregateCells(median,${bi1},default,1,2)",
			"aggregateInnerTable(average,${bi1})", "table(sum,groupBy(${bi1},${bi2}),${bi3})", "removeGroups()",
			"nestedAggregate(sum,average,${bi1})", "nestedAggregate(max,addGroups(${bi2}),${bi1})",
			"period(sum,${bi1},allFiltersApply,${bi2},month)", "periodIncludingDate(count,${bi1},timeframeFiltersIgnored,${bi2},year,#{pr1})",
			"relativePeriod(average,${bi1},allFiltersApply,${bi2},quarter,-1,full)",
			"relativePeriod(sum,${bi1},allFiltersApply,${bi2},month,0,partialToDate,${bi3})",
			"parallelPeriod(sum,${bi1},allFiltersApply,${bi2},month,year,-1,partialToToday)",
			"cumulativePeriodWithStartPoint(max,${bi1},timeframeInteractiveFiltersIgnored,${bi2},month,year,0,3,full)",
			"firstValue(all,${bi1},${bi2},includeMissing)", "lastValue(group,${bi1},${bi2},ignoreMissing)",
			"percentile(all,${bi1},50)", "percentageInRange(group,${bi1},1,10)", "suppress(gt(${bi1},1),${bi2},withoutComplement)",
			// string
			"upper(${bi1})", "urlEncode('a b')", "concatenate(${bi1},lower('X'))", "getWordAtTokenIndex(${bi1},2)",
			"removeWordAtTokenIndex(${bi1},#{pr1})", "replaceWordAtTokenIndex(${bi1},1,'x')", "substring(${bi1},1,3)",
			"replaceSubstringAtIndex(${bi1},1,2,'x')", "removeWhiteSpace(${bi1},LEADING_AND_TRAILING)", "findAndReplaceString(${bi1},'a','b',FIRST)",
			"applySASFormat(${bi1},$SASFormat{best12.})", "applySASInformat(${bi1},$SASInformat{$char8.})",
			// sorts
			"sortItem(${bi1},ascending)", "measureSortItem(${bi1},descending,[sortLevel(${bi2},ascending),sortLevel(${bi3},descending)])",
			"sortMember(${bi1},['x','y'])"})
	void writesWhatItParsed(String text) {
		// Any normalisation by the writer, such as added spaces or changed number forms, fails
		// this equality.
		assertEquals(text, AbstractExpression.parseExpression(text).toPrefixNotation());
	}

	/**
	 * The pipe delimiter keeps the commas inside expressions from splitting the CSV columns.
	 */
	@ParameterizedTest
	@CsvSource(delimiter = '|', quoteCharacter = '"', value = {
			"plus(${a},times(2,${b}))        | ${a} + 2 * ${b}",
			"between(${a},1,5)               | 1 <= ${a} <= 5",
			"cond(gt(${a},1),ne(${b},'x'),TRUE) | If ${a} > 1 Then ${b} is not equal to 'x' Otherwise TRUE"})
	void writesInfix(String prefix, String infix) {
		// For example, between(${a},1,5) must come out as the chained comparison 1 <= ${a} <= 5.
		assertEquals(infix, AbstractExpression.parseExpression(prefix).toInfixNotation());
	}

	@Test
	void buildsTheClassOfEachForm() {
		// cond is typed by its branches: a numeric constant gives the numeric class, TRUE and
		// FALSE give the filter class, and two variables give the plain ConditionalExpression.
		assertInstanceOf(NumericConditionalExpression.class, AbstractExpression.parseExpression("cond(TRUE,1,${a})"));
		assertInstanceOf(StringConditionalExpression.class, AbstractExpression.parseExpression("condstr(TRUE,'x',${a})"));
		assertInstanceOf(FilterConditionalExpression.class, AbstractExpression.parseExpression("cond(TRUE,TRUE,FALSE)"));
		assertInstanceOf(ConditionalExpression.class, AbstractExpression.parseExpression("cond(TRUE,${a},${b})"));
		assertInstanceOf(NumericSelectExpression.class, AbstractExpression.parseExpression("select(${a},when(1,2),otherwise(3))"));
		// The informat decides the type here: $8. yields a StringExpression and best8. a
		// NumericExpression, although both inputs are string constants.
		assertInstanceOf(StringExpression.class, AbstractExpression.parseExpression("applySASInformat('a',$SASInformat{$8.})"));
		assertInstanceOf(NumericExpression.class, AbstractExpression.parseExpression("applySASInformat('1',$SASInformat{best8.})"));
		// select stays untyped when both a numeric and a string reading fit
		String select = "select(${a},otherwise(${b}))";
		assertEquals(select, assertInstanceOf(SelectExpression.class, AbstractExpression.parseExpression(select)).toPrefixNotation());
		// Parsing with UnicodeParser directly exposes a result per category; a sort expression
		// fills the sort result and leaves the value result null.
		UnicodeParser p = new UnicodeParser("sortItem(${a},ascending)");
		p.parseExpression();
		assertEquals("sortItem", p.getSortExpression().getOperator());
		assertEquals(null, p.getValueExpression());
	}

	@Test
	void renamingAVariableBesideAComputedSortItemRenamesTheNestedSorts() {
		AbstractExpression sort = AbstractExpression.parseExpression(
				"measureSortItem(aggregate(sum,all,${bi3}),descending,[sortLevel(${bi1,binned},ascending)])");
		// The rename must reach bi1 inside the nested sortLevel list and keep its ",binned"
		// qualifier, while bi3 inside the computed sort item stays as it is.
		sort.renameVariable("bi1", "bi9");
		assertEquals("measureSortItem(aggregate(sum,all,${bi3}),descending,[sortLevel(${bi9,binned},ascending)])", sort.toPrefixNotation());
	}

	@Test
	void externalColumnsAreExtendedSyntax() {
		String text = "eq($xref{'Product Line'},'Books')";
		// $xref is refused by default; setAllowExtendedExpression(true) must be called before
		// parseExpression for it to parse, and isExtended then reports true only for such input.
		assertThrows(ExpressionParseException.class, () -> AbstractExpression.parseExpression(text));
		UnicodeParser p = new UnicodeParser(text);
		p.setAllowExtendedExpression(true);
		p.parseExpression();
		assertTrue(p.isExtended());
		assertEquals(text, p.getFilterExpression().toPrefixNotation());
		UnicodeParser plain = new UnicodeParser("eq(${a},1)");
		plain.parseExpression();
		assertFalse(plain.isExtended());
	}

	/**
	 * Columns count from 1 and point at the first character the parser cannot accept: in
	 * "eq(${a},)" the ")" at 9 stands where a value is needed, in "plus(1,2" 9 is just past the
	 * end, and 16 is the ${b} where a filter is required.
	 */
	@ParameterizedTest
	@CsvSource(delimiter = '|', quoteCharacter = '"', value = {
			"eq(${a},)          | 9",
			"plus(1,2           | 9",
			"and(eq(${a},1),${b}) | 16",
			"upper(${a},'x')    | 11",
			"aggregate(sum,none,${a}) | 15",
			"${a} ${b}          | 6",
			"foo(1)             | 1",
			"'open              | 1"})
	void reportsTheColumnOfASyntaxError(String text, int column) {
		ExpressionParseException e = assertThrows(ExpressionParseException.class, () -> AbstractExpression.parseExpression(text));
		// Only the end of the reason is fixed, so the wording before the column may change.
		assertTrue(e.getReason().endsWith("column: " + column), e.getReason());
	}

	@ParameterizedTest
	@CsvSource(delimiter = '|', value = {
			"table(sum,groupBy(${bi1}),plus(${bi2},2))     | 2",
			"aggregateInnerTable(average,times(${bi1},3)) | 3",
			// the inner aggregation leaves the group expression unset
			"nestedAggregate(sum,average,plus(${bi1},4))  | 4"})
	void findsTheConstantsBelowATableAggregation(String text, String constant) {
		// The single number inside the aggregated expression must be the only constant found;
		// aggregation names such as sum or average are not reported.
		List<AbstractExpression> constants = AbstractExpression.findConstantsInExpression(text);
		assertEquals(1, constants.size(), constants.toString());
		assertEquals(constant, constants.get(0).toPrefixNotation());
	}

	@Test
	void reportKeepsTheExpressionsOfDataItemsFiltersAndSorts() throws Exception {
		String written;
		// XML.readReport takes the stream; both "Expression" and "expression" are collected, in
		// that order, because getElementsByTagName is case sensitive.
		try (InputStream in = getClass().getResourceAsStream("expressions-report.xml")) {
			written = XML.getXMLAsString(XML.readReport(in));
		}
		Document out = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(written.getBytes(StandardCharsets.UTF_8)));
		List<String> expressions = new ArrayList<>();
		for (String tag : new String[] {"Expression", "expression"}) {
			NodeList nodes = out.getElementsByTagName(tag);
			for (int i = 0; i < nodes.getLength(); i++) {
				expressions.add(nodes.item(i).getTextContent());
			}
		}
		// The expected list is all Expression elements in document order, then all expression
		// elements; the last entry shows the $xref syntax survives a report read and write.
		assertEquals(List.of("plus(${bi1},times(2,${bi1}))", "concatenate(upper(${bi2}),' & co')",
				"and(gt(${bi1},1000),in(${bi2},'Audi','BMW'))", "measureSortItem(${bi3},descending,[sortLevel(${bi2},ascending)])",
				"drill(${bi2},['Audi'])", "eq($xref{'Make'},'Audi')"), expressions);
	}
}

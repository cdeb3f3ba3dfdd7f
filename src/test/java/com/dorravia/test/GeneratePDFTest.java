/*
 * Runs GeneratePDF.createPDF on three fixed expense rows into memory and reads the result back.
 * The tests check the title page, the table text and the row colours. The helper fixes the user,
 * both years and a limit of 500, so each test varies only the month range and the title flag.
 */
package com.dorravia.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.PdfDictionary;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.io.ByteArrayOutputStream;

import net.sf.json.JSONArray;

import org.junit.Test;

public class GeneratePDFTest {
	/**
	 * Amounts are strings, the sum column carries the running total, and the Food row has an empty
	 * description.
	 */
	private static final String ROWS = "[{date:'2026-03-15',item:'Rent',desc:'March',amount:'500',sum:'500'},"
			+ "{date:'2026-04-02',item:'Food',desc:'',amount:'100',sum:'600'},"
			+ "{date:'2026-05-20',item:'Trip',desc:'Goa',amount:'600.50',sum:'1200.50'}]";

	private static PdfReader createPDF(String startMonth, String endMonth, String title) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Document document = new Document();
		PdfWriter.getInstance(document, out);
		document.open();
		GeneratePDF.createPDF(JSONArray.fromObject(ROWS), document, "u1", startMonth, "2026", endMonth, "2026", "500",
				title);
		document.close();
		return new PdfReader(out.toByteArray());
	}

	private static String text(PdfReader reader, int page) throws Exception {
		return new PdfTextExtractor(reader).getTextFromPage(page);
	}

	@Test
	public void titlePageThenTable() throws Exception {
		// With title flag Y the title page comes first, so the table lands on page 2.
		PdfReader reader = createPDF("3", "5", "Y");
		assertEquals(2, reader.getNumberOfPages());
		String title = text(reader, 1);
		assertTrue(title.contains("User: u1"));
		assertTrue(title.contains("Report for : March to May"));
		assertTrue(title.contains("Year: 2026"));
		// The total shown equals the last row's running sum: 500 plus 100 plus 600.50 gives
		// 1200.50.
		assertTrue(title.contains("Total Expense: Rs.1200.50"));
		PdfDictionary xobjects = reader.getPageN(1).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.XOBJECT);
		// The title page image is the writer's first image resource, named img0.
		assertEquals(PdfName.IMAGE, xobjects.getAsStream(new PdfName("img0")).get(PdfName.SUBTYPE));
		String table = text(reader, 2);
		assertTrue(table.contains("15/03/2026 Rent March Rs.500 Rs.500"));
		assertTrue(table.contains("NB. Rows with red coloured indicates a expense greater than 500"));
		// Dates arrive as year-month-day and must appear only reformatted as day/month/year.
		assertFalse(table.contains("2026-03-15"));
	}

	@Test
	public void titlePageOnlyForYAndOneMonthNamedOnce() throws Exception {
		// Flag N skips the title page. The March row still appears although the range is April
		// only, so rows are not filtered by month.
		PdfReader reader = createPDF("4", "4", "N");
		assertEquals(1, reader.getNumberOfPages());
		String page = text(reader, 1);
		assertFalse(page.contains("User:"));
		assertTrue(page.contains("15/03/2026"));
		String title = text(createPDF("4", "4", "Y"), 1);
		// Equal start and end months print one month name with no " to " part.
		assertTrue(title.contains("Report for : April"));
		assertFalse(title.contains(" to "));
	}

	@Test
	public void rowsAtOrOverLimitInRedAndEmptyDescKeepsColumns() throws Exception {
		PdfReader reader = createPDF("3", "5", "N");
		String content = new String(reader.getPageContent(1), "ISO-8859-1");
		// Red fill (1 0 0 rg) is set before the date of each row at or over the limit. Rent at 500
		// and Trip at 600.50 are red, while Food at 100 stays black (0 0 0 rg).
		assertTrue(content.contains("1 0 0 rg\n(15/03/2026)Tj"));
		assertTrue(content.contains("1 0 0 rg\n(20/05/2026)Tj"));
		assertTrue(content.contains("0 0 0 rg\n(02/04/2026)Tj"));
		assertTrue(text(reader, 1).contains("02/04/2026 Food Rs.100 Rs.600"));
	}
}

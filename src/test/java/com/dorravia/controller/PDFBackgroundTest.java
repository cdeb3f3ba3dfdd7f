/*
 * Checks the background step on a two-page PDF built in a temporary folder. The output must keep
 * the page count. Each page must hold an image XObject, paint that image before the page's own
 * text, and carry a page label.
 */
package com.dorravia.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorravia.constants.PDFConstants;
import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfDictionary;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PDFBackgroundTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void imageUnderAndPageNumberOverEachPage() throws Exception {
		File in = folder.newFile("in.pdf");
		File out = new File(folder.getRoot(), "out.pdf");
		Document document = new Document();
		PdfWriter.getInstance(document, new FileOutputStream(in));
		document.open();
		document.add(new Paragraph("first"));
		document.newPage();
		document.add(new Paragraph("second"));
		document.close();

		PDFBackground.setBackground(in.getPath(), out.getPath(), PDFConstants.Image);

		PdfReader reader = new PdfReader(out.getPath());
		assertEquals(2, reader.getNumberOfPages());
		for (int page = 1; page <= 2; page++) {
			PdfDictionary xobjects = reader.getPageN(page).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.XOBJECT);
			// The first XObject key is taken as the background image, so the input pages must hold
			// no other XObjects.
			PdfName image = (PdfName) xobjects.getKeys().iterator().next();
			assertEquals(PdfName.IMAGE, xobjects.getAsStream(image).get(PdfName.SUBTYPE));
			String content = new String(reader.getPageContent(page), "ISO-8859-1");
			// Content is compared as raw operators: the image's Do must come earlier than the
			// paragraph string, so it is drawn underneath the text.
			assertTrue(content.indexOf(image + " Do") < content.indexOf(page == 1 ? "(first)" : "(second)"));
			// Expects the text "page 1" on page 1 and "page 2" on page 2.
			assertTrue(new PdfTextExtractor(reader).getTextFromPage(page).contains("page " + page));
		}
	}
}

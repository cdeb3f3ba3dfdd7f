/*
 * Copies a PDF to a new file, drawing one image beneath each page's existing content and stamping
 * the text "page N" above it in 18-point Helvetica. A reader supplies the page count and a stamper
 * writes the result, reaching each page's under and over layers by its 1-based number.
 */
package com.dorravia.controller;

import com.lowagie.text.DocumentException;
import com.lowagie.text.Image;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class PDFBackground {
	public static void setBackground(String inputFileName, String outputFileName, String background)
			throws FileNotFoundException, DocumentException, IOException {
		PdfReader reader = new PdfReader(inputFileName);
		int n = reader.getNumberOfPages();
		PdfStamper stamp = new PdfStamper(reader, new FileOutputStream(outputFileName));
		// Image under the text
		Image img = Image.getInstance(background);
		// Fixed position in points from the lower-left corner, the same on every page whatever its
		// size.
		img.setAbsolutePosition(200, 400);
		// text over the image
		// adding content to each page
		int i = 1;
		BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, BaseFont.EMBEDDED);
		while (i <= n) {
			PdfContentByte under = stamp.getUnderContent(i);
			under.addImage(img);
			PdfContentByte over = stamp.getOverContent(i);
			over.beginText();
			over.setFontAndSize(bf, 18);
			over.showText("page " + i);
			over.endText();
			i++;
		}
		// Closing the stamper is what completes the output file.
		stamp.close();
	}
}

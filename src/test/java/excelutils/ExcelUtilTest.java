/*
 * Tests ExcelUtil against small workbooks built on the fly. The workbook helper writes a Cover
 * sheet and an Input sheet with the given header names. Each test then drives getWorksheetByIndex,
 * ValidateHeader or main against that file. The tests check the results, the exception type and
 * the exact messages.
 */
package excelutils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import exceptionutil.ApplicationException;
import exceptionutil.BusinessException;

import com.sun.management.UnixOperatingSystemMXBean;

import java.io.FileOutputStream;
import java.lang.management.ManagementFactory;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ExcelUtilTest
{
	/**
	 * The header names the ValidateHeader tests expect, in order, for the first three cells of the
	 * header row.
	 */
	static final List<String> EXPECTED = Arrays.asList("Offer Name in AMS", "PG Name", "Exclusion?");

	/**
	 * JUnit creates a fresh directory for each test and deletes it afterwards.
	 */
	@TempDir
	Path folder;

	/** Writes a workbook with sheets Cover and Input, the header names in row index 2 of Input. */
	static String workbook(Path file, String... header) throws Exception
	{
		String path = file.toString();
		// Both the workbook and the stream are closed when the block ends, so the file is complete
		// and released before a test opens it.
		try (Workbook workbook = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(path))
		{
			// Putting this sheet first makes Input index 1, which the getWorksheetByIndex test
			// relies on.
			workbook.createSheet("Cover");
			// Rows 0 and 1 stay empty, so the header row index passed to ValidateHeader is 2.
			Row row = workbook.createSheet("Input").createRow(2);
			for (int i = 0; i < header.length; i++)
			{
				row.createCell(i).setCellValue(header[i]);
			}
			workbook.write(out);
		}
		return path;
	}

	@Test
	void getWorksheetByIndexReadsTheSheetOrFails() throws Exception
	{
		String path = workbook(folder.resolve("input.xlsx"), "PG Name");
		Sheet sheet = new ExcelUtil().getWorksheetByIndex(path, 1);
		assertEquals("Input", sheet.getSheetName());
		assertEquals("PG Name", sheet.getRow(2).getCell(0).getStringCellValue());

		// The workbook has only two sheets, so index 5 fails, and the message names the requested
		// index.
		ApplicationException e = assertThrows(ApplicationException.class, () -> new ExcelUtil().getWorksheetByIndex(path, 5));
		assertEquals("Error in getting sheet name at index: 5", e.getMessage());
	}

	@Test
	void mainChecksTheAmsInputFile() throws Exception
	{
		// The author's fixed Windows path is a plain file name in the working directory here.
		Path path = Path.of("C:\\Users\\sampleuser\\Documents\\TestAMSFile.xlsx");
		// main takes no arguments here, so the workbook must exist at this path before the call;
		// the finally block deletes it even if main throws.
		workbook(path, "Offer Name in AMS", "PG Name", "Exclusion?",
				"Division/DMM", "Created By?", "Brand Name", "DEPT", "CLASS", "SUBCLASS", "MFG", "FASHION_STYLE", "SKN", "Brand Code", "SVS",
				"Price Endings", "Template Name", "Event Code", "Price Type", "Discount Type", "Discount Amount", "Location Name", "Specific Stores");
		try
		{
			ExcelUtil.main(new String[0]);
		}
		finally
		{
			Files.delete(path);
		}
	}

	@Test
	void validateHeaderAcceptsTrimmedMatch() throws Exception
	{
		// The cells carry leading and trailing spaces yet still match, so the names are trimmed
		// before comparing; the test passes when no exception is thrown.
		new ExcelUtil().ValidateHeader(workbook(folder.resolve("input.xlsx"), " Offer Name in AMS ", "PG Name", "Exclusion? "), "Input", EXPECTED, 2);
	}

	@Test
	void validateHeaderListsEveryMismatch() throws Exception
	{
		String path = workbook(folder.resolve("input.xlsx"), "Offer Name", "PG Name", "Excluded");
		BusinessException e = assertThrows(BusinessException.class, () -> new ExcelUtil().ValidateHeader(path, "Input", EXPECTED, 2));
		// Both mismatches are reported in one message, joined by a comma, and the matching middle
		// cell is left out. Column numbers are one-based: cell index 0 is reported as column 1.
		assertEquals("Column name Offer Name at column 1 does not match the expected column Offer Name in AMS.,"
				+ "Column name Excluded at column 3 does not match the expected column Exclusion?.", e.getMessage());
	}

	@Test
	void validateHeaderReportsOtherFailuresAsApplicationException() throws Exception
	{
		String path = workbook(folder.resolve("input.xlsx"), "Offer Name in AMS", "PG Name");
		ExcelUtil util = new ExcelUtil();
		// A sheet name that is not in the workbook surfaces as ApplicationException, not
		// BusinessException.
		assertThrows(ApplicationException.class, () -> util.ValidateHeader(path, "Missing", EXPECTED, 2));
		// Only two header cells exist while three are expected, which is reported as a general
		// failure rather than as a name mismatch.
		ApplicationException e = assertThrows(ApplicationException.class, () -> util.ValidateHeader(path, "Input", EXPECTED, 2));
		assertTrue(e.getMessage().startsWith("Failure in validating headers due to: "));

		// A file that is no workbook fails too, and is closed on the way out.
		Path text = Files.writeString(folder.resolve("notes.xlsx"), "not a workbook");
		// This cast only works on JVMs whose management bean is the Unix variant.
		UnixOperatingSystemMXBean os = (UnixOperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();
		long open = os.getOpenFileDescriptorCount();
		assertThrows(ApplicationException.class, () -> util.ValidateHeader(text.toString(), "Input", EXPECTED, 2));
		// The counts can only be equal if nothing else in the JVM opens or closes a file between
		// the two reads.
		assertEquals(open, os.getOpenFileDescriptorCount());
	}
}

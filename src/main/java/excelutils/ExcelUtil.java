/*
 * Uses Apache POI to open an Excel file and either fetch a sheet by position or check that one
 * header row holds the expected column names in order. Each method opens and closes its own
 * workbook from a file path. Read failures become ApplicationException and header mismatches
 * become BusinessException. Working values sit in instance fields that every call overwrites.
 */
package excelutils;

import exceptionutil.ApplicationException;
import exceptionutil.BusinessException;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

public class ExcelUtil
{

	Sheet sheet;
	String strExceptionMessage;
	List<String> headerExceptionList;
	int expectedColumnCount;
	Workbook workbook;
	Row headerRow;
	List<String> actualColumnNames;
	Iterator<Cell> cellIterator;
	Cell cell;

	public Sheet getWorksheetByIndex(String filePath, int sheetIndex) throws Exception
	{
		// Any failure, whether a missing file or an out-of-range index, becomes an
		// ApplicationException that names only the index.
		try (FileInputStream fis = new FileInputStream(filePath); Workbook workbook = WorkbookFactory.create(fis))
		{
			sheet = workbook.getSheetAt(sheetIndex);
		}
		catch (Exception e)
		{
			strExceptionMessage = "Error in getting sheet name at index: " + sheetIndex;
			throw new ApplicationException(strExceptionMessage);
		}
		return sheet;
	}

	public void ValidateHeader(String filePath, String SheetName, List<String> expectedColumnNames, int headerRowIndex) throws Exception
	{
		FileInputStream fis = null;
		workbook = null;
		try
		{
			expectedColumnCount = expectedColumnNames.size();
			fis = new FileInputStream(filePath);
			workbook = WorkbookFactory.create(fis);
			Sheet sheet = workbook.getSheet(SheetName);
			headerRow = sheet.getRow(headerRowIndex);
			actualColumnNames = new ArrayList<>();

			// cellIterator skips cells that do not exist, so a gap shifts later names left; a
			// numeric header cell makes getStringCellValue throw.
			cellIterator = headerRow.cellIterator();
			while (cellIterator.hasNext())
			{
				cell = cellIterator.next();
				actualColumnNames.add(cell.getStringCellValue().trim());
			}

			if (actualColumnNames.size() != expectedColumnCount)
			{
			}

			headerExceptionList = new ArrayList<>();
			// Actual columns past the expected count are ignored, and fewer make get(i) throw into
			// the generic catch; matching is case-sensitive, and only actual names are trimmed.
			for (int i = 0; i < expectedColumnCount; i++)
			{
				if (!actualColumnNames.get(i).equals(expectedColumnNames.get(i)))
				{
					strExceptionMessage = "Column name " + actualColumnNames.get(i) + " at column " + (i + 1)
							+ " does not match the expected column " + expectedColumnNames.get(i) + ".";
					headerExceptionList.add(strExceptionMessage);
				}
			}

			if (!headerExceptionList.isEmpty())
			{
				// Mismatches are joined by commas, e.g. "Dept" where "DEPT" is expected at index 6
				// gives "Column name Dept at column 7 does not match the expected column DEPT."
				throw new BusinessException(String.join(",", headerExceptionList));
			}
		}
		catch (BusinessException e)
		{
			// Without this clause the generic catch would rewrap the mismatch as an
			// ApplicationException.
			throw e;
		}
		catch (Exception e)
		{
			strExceptionMessage = "Failure in validating headers due to: " + e.getMessage();
			throw new ApplicationException(strExceptionMessage);
		}
		finally
		{
			if (workbook != null)
			{
				workbook.close();
			}
			if (fis != null)
			{
				fis.close();
			}
		}

	}

	public static void main(String[] args) throws Exception
	{

		ExcelUtil util = new ExcelUtil();
		List<String> expectedColumns = Arrays.asList("Offer Name in AMS", "PG Name", "Exclusion?", "Division/DMM", "Created By?", "Brand Name",
				"DEPT", "CLASS", "SUBCLASS", "MFG", "FASHION_STYLE", "SKN", "Brand Code", "SVS", "Price Endings", "Template Name", "Event Code",
				"Price Type", "Discount Type", "Discount Amount", "Location Name", "Specific Stores");
		// Row index 2 is zero-based, so the third sheet row is checked.
		util.ValidateHeader("C:\\Users\\sampleuser\\Documents\\TestAMSFile.xlsx", "Input", expectedColumns, 2);

	}

}

/*
 * Tests FileUtil on real files in a temporary folder: listing a folder with a suffix filter,
 * moving a file and copying it onto an existing destination.
 */
package fileutils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileUtilTest
{
	@TempDir
	Path folder;

	/**
	 * Sorting the names makes the assertions independent of the order in which the listing returns
	 * entries.
	 */
	static List<String> names(List<File> files)
	{
		return files.stream().map(File::getName).sorted().collect(Collectors.toList());
	}

	@Test
	void getFileListFiltersFilesBySuffix() throws Exception
	{
		Files.writeString(folder.resolve("a.xlsx"), "a");
		Files.writeString(folder.resolve("b.XLSX"), "b");
		Files.createDirectory(folder.resolve("c.xlsx"));
		FileUtil util = new FileUtil();

		// With an empty suffix, every entry is returned, including the directory c.xlsx.
		assertEquals(List.of("a.xlsx", "b.XLSX", "c.xlsx"), names(util.getFileList(folder.toString(), "")));
		// With a suffix, only a.xlsx is left: b.XLSX differs in case and c.xlsx is a directory.
		assertEquals(List.of("a.xlsx"), names(util.getFileList(folder.toString(), ".xlsx")));
		// A path to a file rather than a folder gives an empty list.
		assertTrue(util.getFileList(folder.resolve("a.xlsx").toString(), "").isEmpty());
	}

	@Test
	void moveFileOverwritesAndRemovesSource() throws Exception
	{
		Path source = Files.writeString(folder.resolve("source.txt"), "new");
		Path destination = Files.writeString(folder.resolve("destination.txt"), "old");
		// The destination already exists, so the move has to replace it.
		new FileUtil().moveFile(source.toString(), destination.toString());
		assertFalse(Files.exists(source));
		assertEquals("new", Files.readString(destination));
	}

	@Test
	void copyFileOverwritesAndKeepsSource() throws Exception
	{
		Path source = Files.writeString(folder.resolve("source.txt"), "new");
		Path destination = Files.writeString(folder.resolve("destination.txt"), "old");
		new FileUtil().copyFile(source.toString(), destination.toString());
		assertEquals("new", Files.readString(source));
		assertEquals("new", Files.readString(destination));
	}
}

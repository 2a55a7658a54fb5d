/*
 * Lists the entries of a directory, optionally filtered by name ending, and moves or copies single
 * files with java.nio, overwriting any existing destination file. Results and paths are kept in
 * instance fields that each call replaces.
 */
package fileutils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

public class FileUtil
{
	List<File> outputFiles;
	File directory;
	File[] files;
	Path source;
	Path destination;

	public List<File> getFileList(String directoryPath, String extension)
	{

		outputFiles = new ArrayList<>();
		directory = new File(directoryPath);
		files = directory.listFiles();

		// listFiles returns null when the path is not a directory or cannot be read, which leaves
		// the list empty.
		if (files != null)
		{
			for (File file : files)
			{
				// An empty extension keeps every entry, directories included; otherwise only
				// regular files whose names end with it, case-sensitively, so ".xlsx" matches
				// a.xlsx but not a.XLSX.
				if (extension.isEmpty())
				{
					outputFiles.add(file);
				}
				else if (file.isFile() && file.getName().endsWith(extension))
				{
					outputFiles.add(file);
				}

			}
		}

		return outputFiles;
	}

	public void moveFile(String sourcePath, String destinationPath) throws IOException
	{
		source = new File(sourcePath).toPath();
		destination = new File(destinationPath).toPath();
		Files.move(source, destination, StandardCopyOption.REPLACE_EXISTING);
	}

	public void copyFile(String sourcePath, String destinationPath) throws IOException
	{
		source = new File(sourcePath).toPath();
		destination = new File(destinationPath).toPath();
		Files.copy(source, destination, StandardCopyOption.REPLACE_EXISTING);
	}

	public void main(String[] args)
	{

		String directoryPath = "/path/to/directory";
		List<File> excelFiles = getFileList(directoryPath, ".xlsx");

		for (File file : excelFiles)
		{
			System.out.println(file.getName());
		}

	}

}

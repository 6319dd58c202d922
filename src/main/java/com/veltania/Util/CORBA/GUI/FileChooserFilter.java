/*
 * Accepts directories, so the chooser can still move between folders, and files whose lowercased
 * name ends in a dot plus the given extension.
 */
package com.veltania.Util.CORBA.GUI;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter showing directories and files with one extension.
 */
public class FileChooserFilter extends FileFilter {

  private String description_;
  private String suffix_;

  public FileChooserFilter( String description, String extension ) {
    description_ = description;
    // Both sides are lowercased, so the extension "IOR" gives ".ior", which matches a file named
    // "Ref.IOR".
    suffix_ = "." + extension.toLowerCase();
  }


  public boolean accept( File file ) {
    return file.isDirectory() || file.getName().toLowerCase().endsWith( suffix_ );
  }


  public String getDescription() {
    return description_;
  }
}

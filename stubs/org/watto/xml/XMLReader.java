// Stub of the maker's org.watto.xml library, which no registry serves: reads a file with the
// JDK's own XML parser.
package org.watto.xml;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

public class XMLReader {

  /**
   * @return the root element of the file
   */
  public static XMLNode read(File file) throws Exception{
    return new XMLNode(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement());
  }

}

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

/**
  * Reads an XML file into a tree of XMLTree objects.
  */
public class XMLParser
{
  public XMLParser()
  {
  }

  /**
    * Parses the file and returns the tree of its root element.
    */
  public XMLTree parseFile( String file_name ) throws XMLParserException
  {
    try
    {
      return new XMLTree( DocumentBuilderFactory.newInstance().newDocumentBuilder().parse( new File( file_name ) ).getDocumentElement() );
    }
    catch ( Exception e )
    {
      throw new XMLParserException( "Could not parse " + file_name + ": " + e.getMessage(), e );
    }
  }
}

/**
  * Thrown by XMLParser when the parameter file is missing, cannot be
  * read or is not well-formed XML.
  */
public class XMLParserException extends Exception
{
  public XMLParserException( String message, Throwable cause )
  {
    super( message, cause );
  }
}

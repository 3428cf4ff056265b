import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
  * One element of a parsed XML file. An element with child elements
  * has as value a Vector of one XMLTree per child element, in document
  * order; an element with only text has its trimmed text as value.
  */
public class XMLTree
{
  private String name;
  private Object value;

  public XMLTree( Element element )
  {
    Vector children = new Vector();
    NodeList nodes = element.getChildNodes();

    name = element.getTagName();

    for ( int i = 0; i < nodes.getLength(); i++ )
    {
      if ( nodes.item( i ).getNodeType() == Node.ELEMENT_NODE )
      {
        children.add( new XMLTree( (Element)nodes.item( i ) ) );
      }
    }

    if ( children.size() > 0 )
    {
      value = children;
    }
    else
    {
      value = element.getTextContent().trim();
    }
  }

  /**
    * Returns the Vector of child trees, or the text of the element.
    */
  public Object getValue()
  {
    return value;
  }

  /**
    * Returns the value of the first direct child element with the
    * given tag, or null.
    */
  public Object getValue( String name )
  {
    if ( value instanceof Vector )
    {
      Vector children = (Vector)value;

      for ( int i = 0; i < children.size(); i++ )
      {
        XMLTree child = (XMLTree)children.elementAt( i );

        if ( child.name.equals( name ) )
        {
          return child.value;
        }
      }
    }

    return null;
  }
}

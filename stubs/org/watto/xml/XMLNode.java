// Stub of the maker's org.watto.xml library, which no registry serves: an element read by
// XMLReader, with its child elements.
package org.watto.xml;

import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XMLNode {

  Element element;
  Vector children = new Vector();

  public XMLNode(Element element){
    this.element = element;
    for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()){
      if (child instanceof Element){
        children.add(new XMLNode((Element)child));
      }
    }
  }

  /**
   * @return the first child element with this name, or null
   */
  public XMLNode getChild(String name){
    for (int i=0;i<getChildCount();i++){
      if (getChildAt(i).element.getTagName().equals(name)){
        return getChildAt(i);
      }
    }
    return null;
  }

  public String getContent(){
    return element.getTextContent().trim();
  }

  public String getAttribute(String name){
    return element.getAttribute(name);
  }

  public int getChildCount(){
    return children.size();
  }

  public XMLNode getChildAt(int index){
    return (XMLNode)children.get(index);
  }

}

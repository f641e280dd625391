/*
 * Answers file-system queries and makes changes through java.io.File and JVM system properties:
 * the working, separator and temp folders, tests for existing paths and files, creating and
 * deleting them, and listing a folder as a ';'-separated string. The class keeps no state, so each
 * method stands alone. DestroyDir and GetSubList call themselves on each subfolder to walk a tree
 * depth-first.
 */
package aldefen.java.tool.filesystem;

import java.io.File;
import java.io.IOException;

/**
 * JFileSystem
 **/
public class JFileSystem
{
    /**
     * 获取当前路径
     * @return 当前路径
     */
    public String GetCurrentFolder()
    {
        //取得当前工作路径
        return System.getProperty("user.dir");
    }
    
    /**
     * 获取路径分隔符
     * @return 路径分隔符
     */
    public String GetFolderSeparator()
    {
        //取得文件分隔符
        return System.getProperty("file.separator");
    }
    
    /**
     * 获取临时路径
     * @return 临时路径
     */
    public String GetTempFolder()
    {
        //取得临时文件目录
        return System.getProperty("java.io.tmpdir");
    }
    
    /**
     * 路径是否存在
     * @param a_strPath 路径
     * @return 路径是否存在
     */
    public boolean IsPathExist(String a_strPath)
    {
        //打开路径，不真实打开，只用于判断
        File filePath = new File(a_strPath);
        
        //是目录并存在
        return filePath.exists() && filePath.isDirectory();
    }
    
    /**
     * 文件是否存在
     * @param a_strFileName 文件名
     * @return 文件是否存在
     */
    public boolean IsFileExist(String a_strFileName)
    {
        //打开文件，不真实打开，只用于判断
        File fileName = new File(a_strFileName);
        
        //是文件并存在
        return fileName.exists() && fileName.isFile();
    }
    
    /**
     * 创建路径
     * @param a_strPath 路径
     * @return 是否成功
     */
    public boolean CreatePath(String a_strPath)
    {
        //打开路径，不真实打开，只用于判断
        File path = new File(a_strPath);
        
        //创建成功，或者原存在认为创建成功
        return path.exists() || path.mkdirs();
    }
    
    /**
     * 删除路径
     * @param a_strDir 路径名
     * @return 是否成功
     */
    public boolean DestroyDir(String a_strDir)
    {
        boolean bRet = false;

        //确认路径名末尾是正确的
        String strDir = a_strDir;
        // The separator is added only when absent, so "/tmp/a" becomes "/tmp/a/" and "/tmp/a/"
        // stays as it is.
        if(!strDir.endsWith(File.separator))
        {
            strDir = strDir + File.separator;
        }
        
        //打开文件夹，不真实打开，只操作
        File fileDir = new File(strDir);
        // A missing path or a plain file leaves bRet false, so the method reports failure and
        // deletes nothing.
        if(fileDir.exists() && fileDir.isDirectory())
        {
            //成功结束条件
            bRet = true;
            
            //获取下级文件列表
            File[] arrFile = fileDir.listFiles();
            
            //逐个删除下级文件
            for(int iIndex = 0;iIndex < arrFile.length;iIndex++)
            {
                //删除下级文件
                if(arrFile[iIndex].isFile())
                {
                    if(!arrFile[iIndex].delete())
                    {
                        //失败结束
                        bRet = false;
                        // The first child that cannot be deleted stops the loop, and later
                        // children and this folder are left in place.
                        break;
                    }
                }
                //删除下级目录
                else if(arrFile[iIndex].isDirectory())
                {
                    // Subfolders are emptied and removed by this same method first, because a
                    // folder must be empty before it can be deleted.
                    if(!DestroyDir(arrFile[iIndex].getAbsolutePath()))
                    {
                        //失败结束
                        bRet = false;
                        break;
                    }
                }
            }
            
            //删除成功
            if(bRet)
            {
                // The folder itself goes last, only after every child is gone, and its delete
                // result becomes the return value.
                bRet = fileDir.delete();
            }
        }
        
        //返回成功状态
        return bRet;
    }
    
    /**
     * 创建文件
     * @param a_strFileName 文件名
     * @return 是否成功
     */
    public boolean CreateFile(String a_strFileName)
    {
        //打开文件，不真实打开，只用于判断
        File fileName = new File(a_strFileName);
        
        //如果存在，直接返回
        if(fileName.exists())
        {
            // An existing path counts as success only if it is a file, so an existing directory of
            // that name returns false.
            return fileName.isFile();
        }
        else
        {
            //创建文件
            try
            {
                fileName.createNewFile();
                // The boolean from createNewFile is not consulted, so true is returned whenever no
                // IOException is thrown.
                return true;
            }
            catch(IOException e)
            {
                e.printStackTrace();
                // An IOException, for example from a missing parent folder, is printed and
                // reported as false.
                return false;
            }
        }
    }
    
    /**
     * 删除文件
     * @param a_strFileName 文件路径
     * @return 是否成功
     */
    public boolean RemoveFile(String a_strFileName)
    {
        //打开文件，不真实打开，只用于判断
        File fileName = new File(a_strFileName);
        
        //是文件并存在
        if(fileName.exists() && fileName.isFile())
        {
            return fileName.delete();
        }
        else
        {
            // A missing path or a directory returns false without touching anything.
            return false;
        }
    }
    
    /**
     * 获取子目录列表
     * @param a_strDir 路径名
     * @param a_bWithDir 是否包含目录
     * @param a_bGetSubDir 是否要获取下级目录递归列表
     * @return 目录列表(';'分隔)
     */
    public String GetSubList(String a_strDir,boolean a_bWithDir,boolean a_bGetSubDir)
    {
        // Because the list starts empty, a missing or empty folder yields "".
        String strList = "";

        //确认路径名末尾是正确的
        String strDir = a_strDir;
        if(!strDir.endsWith(File.separator))
        {
            strDir = strDir + File.separator;
        }
        
        //打开文件夹，不真实打开，只操作
        File fileDir = new File(strDir);
        if(fileDir.exists() && fileDir.isDirectory())
        {
            File[] arrFile = fileDir.listFiles();
            for(int iIndex = 0;iIndex < arrFile.length;iIndex++)
            {
                //获取文件名
                String strSubName = arrFile[iIndex].getName();

                //判断是不是同级或者父级目录
                if(strSubName != "." && strSubName != "..")
                {
                    //根据要求获取带路径的名称
                    if(a_bWithDir)
                    {
                        // Every entry ends with ';', so a listing of "/d" with a.txt and sub gives
                        // "/d/a.txt;/d/sub;".
                        strList += arrFile[iIndex].getAbsolutePath() + ";";
                    }
                    else
                    {
                        strList += arrFile[iIndex].getName() + ";";
                    }
                    
                    //向下递归
                    if(a_bGetSubDir && arrFile[iIndex].isDirectory())
                    {
                        // With recursion on, a subfolder's own entry comes before its contents,
                        // giving a pre-order listing.
                        String strPathResult = GetSubList(arrFile[iIndex].getAbsolutePath(),a_bWithDir,a_bGetSubDir);
                        
                        //只有在包含路径时可以直接连接
                        if(a_bWithDir)
                        {
                            // Absolute paths from the child call are already complete, so they are
                            // appended unchanged.
                            strList += strPathResult;
                        }
                        else
                        {
                            //不带路径的列表需要加上上级目录
                            String[] arrStrResultList = strPathResult.split(";");
                            // Names from the child call are relative to that child, so each one is
                            // prefixed with the child's name. For example, "x.txt;" under "sub"
                            // becomes "sub/x.txt;" where the separator is '/'. Deeper levels gain
                            // one prefix per level as the recursion unwinds.
                            for(int iResultIndex = 0;iResultIndex < arrStrResultList.length;iResultIndex++)
                            {
                                // Splitting an empty child result gives one "" element, and this
                                // check keeps it from adding a bare "sub/;" entry.
                                if(arrStrResultList[iResultIndex].length() > 0)
                                {
                                    strList += arrFile[iIndex].getName() + File.separator + arrStrResultList[iResultIndex] + ";";
                                }
                            }
                        }
                    }
                }
            }
        }        
        
        //返回列表
        return strList;
    }
}

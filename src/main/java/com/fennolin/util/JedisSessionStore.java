/*
 * Keeps session, login, order, verification-code and presence data in Redis through static
 * connection pools that the static block builds once from configuration properties. Almost every
 * method borrows a connection from cachePool or othercachePool, selects a numbered database taken
 * from a property, runs one or a few commands on keys built from fixed prefixes, and hands the
 * connection back. Some entries are Java-serialized objects whose String keys are serialized too,
 * so readers must rebuild a key the same way to find it. A thread started at class load recounts
 * online users each minute into totalnum, which getTotalOnlineUsers reads.
 */
package com.fennolin.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javacommon.base.DjPaymentOrder;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;
import redis.clients.jedis.JedisPoolConfig;

/**
 * All state is static, so every instance shares the same pools and settings. The instance setters
 * change the shared static fields for all instances at once.
 */
public class JedisSessionStore {
    // session过期时间（分钟）
    private static int sessionTimeout = PropertiesConfigUtil.getPropertyInt("session_timeout");
    // 最大的连接等待时间
    private static int redis_timeout = PropertiesConfigUtil.getPropertyInt("redis_timeout");
    // sessionId的key前缀
    private static String session_prefix = PropertiesConfigUtil.getProperty("session_prefix");
    // 学生列表最多保存多长
    private static int redis_ltrim_num = PropertiesConfigUtil.getPropertyInt("redis_ltrim_num");
    // redisDatabase的编号
    private static int redisDatabaseNum = PropertiesConfigUtil.getPropertyInt("redis_database_num");

    /**
     * Database used for order records, VIP lock keys and invite-code locks, all reached through
     * cachePool.
     */
    private static int redis_orderpay_num=PropertiesConfigUtil.getPropertyInt("redis_orderpay_num");
    // redisDatabase的编号
    private static int redis_ios_num = PropertiesConfigUtil.getPropertyInt("redis_ios_num");
    // redisDatabase mobile的编号
    private static int redis_mobilecode_num = PropertiesConfigUtil.getPropertyInt("redis_mobilecode_num");
    //redis 视频浏览器session
    private static int redis_play_num = PropertiesConfigUtil.getPropertyInt("redis_play_num");

    //redis  学生状态
    private static int redis_stustats_num = PropertiesConfigUtil.getPropertyInt("redis_stustats_num");

    //redis 考勤模块的数据库编号
    private static int redis_kqdatabase_num = PropertiesConfigUtil.getPropertyInt("redis_kqdatabase_num");

    // 邀请码前缀
    private static String  invite_code_prefix = PropertiesConfigUtil.getProperty("invite_code_prefix");

    // 锁定时间:15 * 60
    private final static Integer LOCKED_TIME = 15*60;
    //激活码前缀
    private final static String PREFIX_ACTIVITY = "activity";
    //激活码过期时间
    private final static Integer ACTIVITYCODE_TIMOUT = 259200;
    //手机、邮箱code过期时间（秒）
    private final static Integer MOBILE_TIME = 180;
    //redis连接池
    private static JedisPool cachePool;
    //press缓存池
    private static JedisPool othercachePool;
    //dthosts上的缓存池
    private static JedisPool dtcachePool;
    // 主机地址
    private static String hosts;
    // 主机地址
    private static String otherhosts;
    //dtcachePool的主机地址
    private static String dthosts;
    // 端口
    private static int port;

    static {
        // Runs once when the class first loads, before any method can be called, so cachePool and
        // othercachePool already exist when the instance methods run.
        port = PropertiesConfigUtil.getPropertyInt("port");
        hosts = PropertiesConfigUtil.getProperty("hosts");
        dthosts = PropertiesConfigUtil.getProperty("dthosts");
        // One pool config is shared by all three pools, so each pool gets the same maximum size,
        // idle count, wait time and borrow/return tests.
        JedisPoolConfig config = new JedisPoolConfig();
        config.setMaxTotal(PropertiesConfigUtil.getPropertyInt("redis_pool_maxActive"));
        config.setMaxIdle(PropertiesConfigUtil.getPropertyInt("redis_pool_maxIdle"));
        config.setMaxWaitMillis(PropertiesConfigUtil.getPropertyInt("redis_pool_maxWait"));
        config.setTestOnBorrow(PropertiesConfigUtil.getPropertyBoolean("redis_pool_testOnBorrow"));
        config.setTestOnReturn(PropertiesConfigUtil.getPropertyBoolean("redis_pool_testOnReturn"));
        // The pool is bound to the host and port read here. Changing hosts or port later only
        // matters where a method rebuilds a pool that is null.
        cachePool = new JedisPool(config, hosts, port);
        // Read after cachePool is built, but before othercachePool, which needs it.
        otherhosts = PropertiesConfigUtil.getProperty("otherhosts");
        //press 数据保存至其他主机的缓存池
        othercachePool = new JedisPool(config, otherhosts, port);
        dtcachePool = new JedisPool(config, dthosts, port);

        // 每分钟统计一次在线人数
        Runnable t = new Runnable()
        {
            // Counts online users once a minute and stores the result as totalnum. An exception is
            // printed, and the loop waits the same minute before it counts again.
            public void run()
            {
                // The loop never ends, so this thread keeps running for the life of the process
                // and counts again every minute.
                while(true)
                {
                    try
                    {
                        getOnlineUser();
                        Thread.sleep(60000L);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        try { Thread.sleep(60000L); } catch (InterruptedException ie) {}
                    }
                }
            }

        };
        // Started from the static initializer, so the first count is written as soon as the class
        // is first used.
        new Thread(t).start();
    }

	/**
	 * Writes the shared static field. Pools that already exist keep their original host; only the
	 * null-pool branches in later methods read the new value.
	 */
	public void setHosts(String hosts) {
		JedisSessionStore.hosts = hosts;
	}

    /**
     * Only oNStulist(String) rebuilds othercachePool from otherhosts, so it is the only place this
     * value is read after class load.
     */
    public void setOtherhosts(String otherhosts) {
        JedisSessionStore.otherhosts = otherhosts;
    }


    /**
     * Like setHosts, this only affects pools that are built after the call.
     */
    public void setPort(int port) {
		JedisSessionStore.port = port;
	}


	/**
	 * Adds a serialized StuInfo to the course list and writes a presence marker for the student.
	 * getStuList later shows only entries whose marker still exists. Students with account_id 0
	 * and students already in the live list are skipped.
	 */
	public void joinStulist(String course_id,StuInfo stu) {
		Jedis jedis = cachePool.getResource();
		try {
			jedis.select(redis_kqdatabase_num);
            if(stu.account_id == 0){
                cachePool.returnResource(jedis);
                return;
            }
			// getStuList borrows its own connection and first prunes entries whose marker has
			// expired, so the duplicate check only sees live students. Equality comes from
			// StuInfo.equals.
			if(getStuList(course_id).contains(stu)) {
				cachePool.returnResource(jedis);
				return;
			}
			// The list key has the form "course_id:<course_id>:students" and holds one serialized
			// StuInfo per element.
			String key = new StringBuilder("course_id:").append(course_id).append(":students").toString();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ObjectOutputStream oos = null;
			// Any exception while serializing is ignored, and whatever bytes reached bos are still
			// pushed below.
			try {
				oos = new ObjectOutputStream(bos);
				oos.writeObject(stu);
			} catch (Exception e) {
			} finally {
				try {
					if (oos != null)
						oos.close();
				} catch (Exception e) {
				}
			}
			// LPUSH puts the newest student at the head. LTRIM 0..redis_ltrim_num keeps indexes 0
			// through redis_ltrim_num inclusive, so a setting of 50 keeps the 51 newest elements.
			jedis.lpush(key.getBytes(), bos.toByteArray());
			jedis.ltrim(key.getBytes(), 0, redis_ltrim_num);
			
			// The marker key "course_id:<course_id>:account_id:<id>" has an empty value and is
			// checked only for existence. Its lifetime is redis_ltrim_num seconds, the same number
			// used above as a list length, and freshStuList restarts it.
			key = new StringBuilder("course_id:").append(course_id).append(":account_id:").append(stu.getAccount_id()).toString();
			jedis.setex(key,redis_ltrim_num,"");
			
		} catch (Exception e) {
			// Any Redis error returns the connection as broken and ends the call without adding
			// the student.
			cachePool.returnBrokenResource(jedis);
			return;
		}
		cachePool.returnResource(jedis);
	}


public void addMobileCode(String mobile,String code){		
		Jedis jedis = null;
	    try {
	    	// When the pool is null it is rebuilt with a default JedisPoolConfig from the current
	    	// hosts and port. The redis_pool_* limits do not apply to such a pool.
	    	if (cachePool==null) {
				cachePool = new JedisPool(new JedisPoolConfig(), hosts, port);
			}
	    	jedis = cachePool.getResource();
	    	jedis.select(redis_mobilecode_num);	    	
			// Value is "<code>-0". verifyMobileCode rewrites it as "<code>-1", and verifyMobile
			// accepts only the "1" form. MOBILE_TIME is in seconds: 180 s is three minutes.
			jedis.setex(mobile, MOBILE_TIME, code+"-"+0);
	    } finally {
		    if (jedis != null) {
		    	cachePool.returnResource(jedis);
		    }
	    }
}


/**
 * Compares code with the text before the first '-' of the stored "<code>-<flag>" value. For
 * example, with "4821-0" stored and code "4821", the value becomes "4821-1" and the result is
 * true. A missing key makes split throw, and the catch returns false.
 */
public boolean verifyMobileCode(String mobile,String code){		
	Jedis jedis = null;
    try {
    	if (cachePool==null) {
			cachePool = new JedisPool(new JedisPoolConfig(), hosts, port);
		}
    	jedis = cachePool.getResource();
    	jedis.select(redis_mobilecode_num);
		String str=jedis.get(mobile);
		String[] codes=str.split("-");
		String jedisCode=codes[0];
		if(jedisCode.equals(code))
		{
		   // Re-setting with SETEX restarts the three-minute expiry (MOBILE_TIME seconds).
		   jedis.setex(mobile, MOBILE_TIME, code+"-"+1);
		   return true;
		}
    } catch (Exception e) {
		return false;
	} finally {
		 // Runs on every path, including the early returns inside try and catch.
		 cachePool.returnResource(jedis);
    }
    return false;
}


/**
 * Reads "<username>-channel" from the redis_ios_num database. Redis errors are swallowed and give
 * null, the same as a missing key.
 */
public String getChannelId(String username){
		if (cachePool==null) {
			cachePool = new JedisPool(new JedisPoolConfig(), hosts, port);
		}
		Jedis jedis = cachePool.getResource();	
		String channelId=null;
		try {
			jedis.select(redis_ios_num);
			channelId=jedis.get(username+"-channel");
		} catch (Exception e) {
		} finally {
			cachePool.returnResource(jedis);
		}
		return channelId;
	}

//当前设备标识和appid
	public String getDeviceInfoAndAppid(String username){
		// The key is "|" followed by the username. A missing key gives null. The initial "" is
		// returned only if the read throws before it assigns.
		if (cachePool==null) {
			cachePool = new JedisPool(new JedisPoolConfig(), hosts, port);
		}
		Jedis jedis = cachePool.getResource();
		String deviceInfoAndAppid="";
		try {
			jedis.select(redis_ios_num);
			deviceInfoAndAppid=jedis.get("|"+username);
		} catch (Exception e) {
		} finally {
			cachePool.returnResource(jedis);
		}
		return deviceInfoAndAppid;
	}	

/**
 * Scans every key that starts with "|" in the redis_ios_num database and splits each value on ':'.
 * Values whose first part starts with 'i' add their second part, so "iabc:xyz" adds "xyz". The
 * HashSet drops duplicate tokens.
 */
public Set<String> getAllDeviceTokens(){
	if (cachePool==null) {
		cachePool = new JedisPool(new JedisPoolConfig(), hosts, port);
	}
	Jedis jedis = cachePool.getResource();
	String deviceToken=null;
	Set<String> keys  = new HashSet<String>();		
	Set<String> tokens = new HashSet<String>();	
	try {
		jedis.select(redis_ios_num);
		// KEYS walks the whole selected database in one command.
		keys = jedis.keys("|*");  
		for(String username: keys)
		{
			deviceToken=jedis.get(username);
			// A missing value or a value without a second part throws here. The catch then ends
			// the loop, and the tokens gathered so far are returned.
			String[] s1 = deviceToken.split(":");  
			if(s1[0]!=null)
			{
				if(s1[0].charAt(0)=='i')
				{
					tokens.add(s1[1]);
				}
			}
		}
	} catch (Exception e) {
	} finally {
		cachePool.returnResource(jedis);
	}
	return tokens;
}


	/**
	 * Rewrites the presence marker that joinStulist creates, which restarts its
	 * redis_ltrim_num-second lifetime so the student stays in getStuList. A null account_id does
	 * nothing.
	 */
	public void freshStuList(String course_id,String account_id) {
		if(account_id==null) return;
		Jedis jedis = cachePool.getResource();
		try {
			jedis.select(redis_kqdatabase_num);
			String key = new StringBuilder("course_id:").append(course_id).append(":account_id:").append(account_id).toString();
			jedis.setex(key,redis_ltrim_num,"");

		} catch (Exception e) {
			cachePool.returnBrokenResource(jedis);
			jedis = null;
		} finally {
			if (cachePool != null) {
				cachePool.returnResource(jedis);
			}
		}
	}
	@SuppressWarnings("unchecked")
	public List<StuInfo> getStuList(String course_id) {
		Jedis jedis = cachePool.getResource();
		// Runs before the try, so a failure here propagates to the caller instead of reaching the
		// broken-resource branch.
		jedis.select(redis_kqdatabase_num);
		List<StuInfo> students = new ArrayList<StuInfo>();
		try {
			String key = new StringBuilder("course_id:").append(course_id).append(":students").toString();
			List<byte[]> list = jedis.lrange(key.getBytes(), 0, -1);
			// Kept separate because key is reused inside the loop for each marker name, while LREM
			// still needs the list name.
			String listkey = new StringBuilder("course_id:").append(course_id).append(":students").toString();
			for (byte[] item : list) {
				ByteArrayInputStream bais = new ByteArrayInputStream(item);
				ObjectInputStream ois = null;
				try {
					ois = new ObjectInputStream(bais);
					StuInfo stu = (StuInfo) ois.readObject();
					
					// 已过期的学生从列表中移除
					key = new StringBuilder("course_id:").append(course_id).append(":account_id:").append(stu.getAccount_id()).toString();
					if(!jedis.exists(key)){
						// LREM with count 0 removes every element whose bytes equal item, so
						// identical serialized copies of one student leave together.
						jedis.lrem(listkey.getBytes(), 0, item);
					}else{
						students.add(stu);
					}
					
				} catch (Exception e) {
					e.printStackTrace();
				}finally{
					try {
						if (ois != null)
							ois.close();
					} catch (Exception e) {
					}
				}
			}
			} catch (Exception e) {
			cachePool.returnBrokenResource(jedis);
			jedis = null;
		} finally {
			if (cachePool != null) {
				cachePool.returnResource(jedis);
			}
		}
		return students;
	}
	/**
	 * Writes two keys for a login. "<prefix>-<sessionId>" maps to the user, and
	 * "<prefix>:<user>:<sessionId>" maps to the session id so delUser and findSessionIdsByUser can
	 * find a user's sessions by pattern.
	 */
	public void addUser(String user, String sessionId) {
		Jedis jedis = cachePool.getResource();
		try {
			jedis.select(redisDatabaseNum);
			String key=session_prefix + "-" + sessionId;
			String value=user;			
			jedis.set(key,value);
			// sessionTimeout is in minutes, so 30 gives 1800 seconds. SET and EXPIRE are separate
			// commands, so a failure between them leaves a key with no expiry.
			jedis.expire(key, sessionTimeout*60);
			key=session_prefix + ":" + user + ":" + sessionId;
			value=sessionId;
			jedis.set(key,value);
			jedis.expire(key, sessionTimeout*60);
		} catch (Exception e) {
			cachePool.returnBrokenResource(jedis);
			jedis = null;
		} finally {
			if (cachePool != null) {
				cachePool.returnResource(jedis);
			}
		}
	}




/**
 * Stores a serialized StuProgressInfo under "<userName>_<orgsetId>" with no expiry. A null user
 * name skips the write.
 */
public void addUserPress(StuProgressInfo stuProgressInfo) {
		
		Jedis jedis = cachePool.getResource();

		try {
			jedis.select(redis_stustats_num);
			if(stuProgressInfo.getUserName()==null)	
			{
				cachePool.returnResource(jedis);
				return;
			}
			String key = new StringBuilder(stuProgressInfo.getUserName()).append("_").append(stuProgressInfo.getOrgsetId()).toString();			
			ByteArrayOutputStream bos = new ByteArrayOutputStream();			
			ByteArrayOutputStream keybos = new ByteArrayOutputStream();			
			ObjectOutputStream oos = null;			
			ObjectOutputStream keyoos = null;			
			try {				
				// The key String itself goes through ObjectOutputStream, so the Redis key is
				// serialized bytes rather than plain text. findUserPressBySessionId serializes the
				// same String the same way to produce identical bytes.
				keyoos = new ObjectOutputStream(keybos);				
				keyoos.writeObject(key);				
				oos = new ObjectOutputStream(bos);				
				oos.writeObject(stuProgressInfo);			
				} 
			catch (Exception e) {	
				cachePool.returnResource(jedis);	
				return;
				} 
			finally {				
				try 
				{					
				     if (oos != null)						
				       oos.close();		
				     if (keyoos != null)						
				       keyoos.close();				
				    } 
				catch (Exception e)
			     	{	
				     cachePool.returnResource(jedis);	
				     return;
			   		}			
				}
			
			// Overwrites any earlier progress for the same user and orgset.
			jedis.set(keybos.toByteArray(), bos.toByteArray());			
			
		} catch (Exception e) {
			cachePool.returnBrokenResource(jedis);
			return;
		}
		cachePool.returnResource(jedis);
	}


/**
 * Same write as addUserPress, but against othercachePool on otherhosts, and serialization failures
 * return the connection as broken. findOtherUserPressBySessionId reads these entries.
 */
public void addOtherUserPress(StuProgressInfo stuProgressInfo) {

    Jedis jedis = othercachePool.getResource();

    try {
        jedis.select(redis_stustats_num);
        if(stuProgressInfo.getUserName()==null)
        {
            othercachePool.returnResource(jedis);
            return;
        }
        String key = new StringBuilder(stuProgressInfo.getUserName()).append("_").append(stuProgressInfo.getOrgsetId()).toString();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ByteArrayOutputStream keybos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;
        ObjectOutputStream keyoos = null;
        try {
            keyoos = new ObjectOutputStream(keybos);
            keyoos.writeObject(key);
            oos = new ObjectOutputStream(bos);
            oos.writeObject(stuProgressInfo);
        }
        catch (Exception e) {
            othercachePool.returnBrokenResource(jedis);
            return;
        }
        finally {
            try
            {
                if (oos != null)
                    oos.close();
                if (keyoos != null)
                    keyoos.close();
            }
            catch (Exception e)
            {
                othercachePool.returnBrokenResource(jedis);
                return;
            }
        }

        jedis.set(keybos.toByteArray(), bos.toByteArray());

    } catch (Exception e) {
        othercachePool.returnBrokenResource(jedis);
        return;
    }
    othercachePool.returnResource(jedis);
}
	
	/**
	 * key is the plain "<userName>_<orgsetId>" text. It is serialized here as addUserPress does
	 * it, then looked up. The result is null when the key is null, absent or cannot be
	 * deserialized.
	 */
	public StuProgressInfo findUserPressBySessionId(String key) {
		
		StuProgressInfo stuProgressInfo = null;
		
		Jedis jedis = cachePool.getResource();
	
		try {
			
			jedis.select(redis_stustats_num);
		
			if(key==null){
			
				cachePool.returnResource(jedis);
			
				return stuProgressInfo;
			}
		
			ByteArrayOutputStream keybos = new ByteArrayOutputStream();
			
			ObjectOutputStream keyoos = null;
			
			try {
				
				keyoos = new ObjectOutputStream(keybos);
				
				keyoos.writeObject(key);
				
			} catch (Exception e) {	
				
				cachePool.returnResource(jedis);
				
				return stuProgressInfo;
				
			}  finally {
				
				try {
				
					if (keyoos != null)
					
						keyoos.close();
				
				} catch (Exception e2) {
				
					cachePool.returnResource(jedis);
				
					return stuProgressInfo;
				}
			}
			
			// The null check on item below also covers a key that expires or is deleted between
			// EXISTS and GET.
			if(jedis.exists(keybos.toByteArray())){
			
				// 去redis中找
				byte[] item = jedis.get(keybos.toByteArray());
			
				if(item != null){
				
					ByteArrayInputStream bais = new ByteArrayInputStream(item);
				
					ObjectInputStream ois = null;
				
					try {
					
						ois = new ObjectInputStream(bais);
						
						stuProgressInfo = (StuProgressInfo) ois.readObject();
						
					} catch (Exception e) {
					
						cachePool.returnResource(jedis);
						
						return stuProgressInfo;
					
					} finally {
						
						try {
						
							if (ois != null)
						
								ois.close();
						
						} catch (Exception e) {
							
							cachePool.returnResource(jedis);
						
							return stuProgressInfo;
						}
					}
				}
			}
			
		} catch (Exception e) {
		
			cachePool.returnBrokenResource(jedis);
			return stuProgressInfo;
		}
		
		cachePool.returnResource(jedis);
	
		return stuProgressInfo;
	}

/**
 * Reads the entries written by addOtherUserPress from othercachePool, using the same
 * serialized-key lookup as findUserPressBySessionId.
 */
public StuProgressInfo findOtherUserPressBySessionId(String key) {

    StuProgressInfo stuProgressInfo = null;

    Jedis jedis = othercachePool.getResource();

    try {

        jedis.select(redis_stustats_num);

        if(key==null){

            othercachePool.returnResource(jedis);

            return stuProgressInfo;
        }

        ByteArrayOutputStream keybos = new ByteArrayOutputStream();

        ObjectOutputStream keyoos = null;

        try {

            keyoos = new ObjectOutputStream(keybos);

            keyoos.writeObject(key);

        } catch (Exception e) {

            othercachePool.returnResource(jedis);

            return stuProgressInfo;

        }  finally {

            try {

                if (keyoos != null)

                    keyoos.close();

            } catch (Exception e2) {

                othercachePool.returnResource(jedis);

                return stuProgressInfo;
            }
        }

        if(jedis.exists(keybos.toByteArray())){

            // 去redis中找
            byte[] item = jedis.get(keybos.toByteArray());

            if(item != null){

                ByteArrayInputStream bais = new ByteArrayInputStream(item);

                ObjectInputStream ois = null;

                try {

                    ois = new ObjectInputStream(bais);

                    stuProgressInfo = (StuProgressInfo) ois.readObject();

                } catch (Exception e) {

                    othercachePool.returnBrokenResource(jedis);

                    return stuProgressInfo;

                } finally {

                    try {

                        if (ois != null)

                            ois.close();

                    } catch (Exception e) {

                        othercachePool.returnBrokenResource(jedis);

                        return stuProgressInfo;
                    }
                }
            }
        }

    } catch (Exception e) {

        othercachePool.returnBrokenResource(jedis);

        return stuProgressInfo;
    }

    othercachePool.returnResource(jedis);

    return stuProgressInfo;
}
	/**
	 * Plain string key and value. The result is "0" for a null key or a Redis error, and null when
	 * the key does not exist, because GET overwrites the default.
	 */
	public String findUserwlPressBySessionId(String key) {
		String statStucsLearnedHour="0";
		Jedis jedis = cachePool.getResource();
		try {
			jedis.select(redis_stustats_num);
			if(key == null) {
			cachePool.returnResource(jedis);
			return statStucsLearnedHour;
			}
			statStucsLearnedHour=jedis.get(key);
		} catch (Exception e) {
			cachePool.returnResource(jedis);
			return statStucsLearnedHour;
		}
		cachePool.returnResource(jedis);
		return statStucsLearnedHour;

	}

	/**
	 * Plain string counterpart of findUserwlPressBySessionId, with no expiry. A null key writes
	 * nothing.
	 */
	public void setUserwlPressBySessionId(String key,String statStucsLearnedHour) {
		Jedis jedis = cachePool.getResource();
		try {
			jedis.select(redis_stustats_num);
			if(key == null) {
			cachePool.returnResource(jedis);
			return;
			}
			jedis.set(key, statStucsLearnedHour);
		} catch (Exception e) {
			cachePool.returnResource(jedis);
			return;
		}
		cachePool.returnResource(jedis);
	}

/**
 * Stores a serialized CasUserInfo under its serialized username, with no expiry. The guard checks
 * accountId, not the username used as key. Serialization errors are ignored and the write still
 * runs.
 */
public void addCasUser(CasUserInfo casUserInfo) {
		
		Jedis jedis = cachePool.getResource();

		try {
			jedis.select(redis_stustats_num);
			if(casUserInfo.getAccountId()==null)
			{
				cachePool.returnResource(jedis);
				return;
			}
			String key = casUserInfo.getUsername();			
			ByteArrayOutputStream bos = new ByteArrayOutputStream();			
			ByteArrayOutputStream keybos = new ByteArrayOutputStream();			
			ObjectOutputStream oos = null;			
			ObjectOutputStream keyoos = null;			
			try {				
				keyoos = new ObjectOutputStream(keybos);				
				keyoos.writeObject(key);				
				oos = new ObjectOutputStream(bos);				
				oos.writeObject(casUserInfo);			
				} 
			catch (Exception e) {	
				} 
			finally {				
				try 
				{					
				     if (oos != null)						
				       oos.close();		
				     if (keyoos != null)						
				       keyoos.close();				
				    } 
				catch (Exception e)
			     	{	
			   		}			
				}
			
			jedis.set(keybos.toByteArray(), bos.toByteArray());			
			
		} catch (Exception e) {
			cachePool.returnBrokenResource(jedis);
			return;
		}
		cachePool.returnResource(jedis);
	}

/**
 * Rebuilds the serialized username key as addCasUser does and deserializes the stored CasUserInfo.
 * It returns null when the key is null, absent or unreadable.
 */
public CasUserInfo findCasUserByUserName(String key) {
	
	CasUserInfo casUserInfo = null;
	
	Jedis jedis = cachePool.getResource();

	try {
		
		jedis.select(redis_stustats_num);
	
		if(key==null){
		
			cachePool.returnResource(jedis);
		
			return casUserInfo;
		}
	
		ByteArrayOutputStream keybos = new ByteArrayOutputStream();
		
		ObjectOutputStream keyoos = null;
		
		try {
			
			keyoos = new ObjectOutputStream(keybos);
			
			keyoos.writeObject(key);
			
		} catch (Exception e) {	
			
			cachePool.returnResource(jedis);
			
			return casUserInfo;
			
		}  finally {
			
			try {
			
				if (keyoos != null)
				
					keyoos.close();
			
			} catch (Exception e2) {
			
				cachePool.returnResource(jedis);
			
				return casUserInfo;
			}
		}
		
		if(jedis.exists(keybos.toByteArray())){
		
			// 去redis中找
			byte[] item = jedis.get(keybos.toByteArray());
		
			if(item != null){
			
				ByteArrayInputStream bais = new ByteArrayInputStream(item);
			
				ObjectInputStream ois = null;
			
				try {
				
					ois = new ObjectInputStream(bais);
					
					casUserInfo = (CasUserInfo) ois.readObject();
					
				} catch (Exception e) {
				
					cachePool.returnResource(jedis);
				
					return casUserInfo;
				
				} finally {
					
					try {
					
						if (ois != null)
					
							ois.close();
					
					} catch (Exception e) {
					
						cachePool.returnResource(jedis);
					
						return casUserInfo;
					}
				}
			}
		}
		
	} catch (Exception e) {
	
		cachePool.returnBrokenResource(jedis);
		return casUserInfo;
	}
	
	cachePool.returnResource(jedis);
	
	return casUserInfo;
}

	/**
	 * Finds every "<prefix>:<user>:<sessionId>" key, recovers each session id and deletes three
	 * keys per session. For example, prefix "s", user "amy" and key "s:amy:abc" delete
	 * "s:amy:abc", "s-abc" and "abc". Glob characters in user widen the KEYS pattern.
	 */
	public void delUser(String user) {
		Jedis jedis = null;
		try {
			jedis = cachePool.getResource();
			jedis.select(redisDatabaseNum);
			Set<String> keys = jedis.keys(session_prefix + ":" + user + ":" + "*");
			for (String key : keys) {
				String sessionId=key.replace(session_prefix + ":" + user + ":", "");
				jedis.del(session_prefix + ":" + user + ":" + sessionId);
				jedis.del(session_prefix + "-" + sessionId);
				jedis.del(sessionId);

			}
		} finally {
			if (jedis != null) {
				cachePool.returnResource(jedis);
			}
		}
	}
	
	/**
	 * Looks up the user from the forward key first, because the reverse key name needs it. If the
	 * forward key is already gone, user is null and the delete targets
	 * "<prefix>:null:<sessionId>", which removes nothing.
	 */
	public void delUserBySessionId(String sessionId) {
		Jedis jedis = null;
		try {
			jedis = cachePool.getResource();
			jedis.select(redisDatabaseNum);
			String user=jedis.get(session_prefix + "-" + sessionId);
			jedis.del(session_prefix + "-" + sessionId);
			jedis.del(session_prefix + ":" + user + ":" + sessionId);
			jedis.del(sessionId);
		} finally {
			if (jedis != null) {
				cachePool.returnResource(jedis);
			}
		}
	}
	
	/**
	 * Returns null when the session key is missing or has expired.
	 */
	public String findUserBySessionId(String sessionId) {
		Jedis jedis = null;
		String user=null;
		try {
			jedis = cachePool.getResource();
			jedis.select(redisDatabaseNum);
			String key=session_prefix + "-" + sessionId;
			user=jedis.get(key);
		} finally {
			if (jedis != null) {
				cachePool.returnResource(jedis);
			}
		}
		return user;
	}
	
	/**
	 * Session ids come from the reverse keys written by addUser, so only sessions that have not
	 * expired are listed.
	 */
	public List<String> findSessionIdsByUser(String user) {
		Jedis jedis = null;
		List<String> sessionIds = new ArrayList<String>();
		try {
			jedis = cachePool.getResource();
			jedis.select(redisDatabaseNum);
			Set<String> keys = jedis.keys(session_prefix + ":" + user + ":" + "*");
			for (String key : keys) {
				String sessionId=key.replace(session_prefix + ":" + user + ":", "");
				sessionIds.add(sessionId);
			}
		} finally {
			if (jedis != null) {
				cachePool.returnResource(jedis);
			}
		}
		return sessionIds;
	}

	// 刷新资源的有效期
	public void refreshSessionId(String sessionId) {
		Jedis jedis = null;
		try {
			jedis = cachePool.getResource();
			jedis.select(redisDatabaseNum);
			// 登陆标识
			String key1 = session_prefix + "-" + sessionId;
			// The user is read first because the reverse key name contains it. If the forward key
			// has expired, key2 contains "null", and EXPIRE on a missing key changes nothing.
			String user=jedis.get(key1);
			String key2 = session_prefix + ":" + user + ":" + sessionId;

			jedis.expire(key1, sessionTimeout*60);
			jedis.expire(key2, sessionTimeout*60);
			// The bare sessionId key, also deleted by delUser, gets the same
			// sessionTimeout*60-second lifetime.
			jedis.expire(sessionId, sessionTimeout*60);
		} finally {
			if (jedis != null) {
				cachePool.returnResource(jedis);
			}
		}
	}
	
	/**
	 * The value comes from the background thread, so it can lag the real count by up to a minute.
	 */
	public int getTotalOnlineUsers(){
		int totalnum=0;
		if(cachePool==null)
	        cachePool = new JedisPool(new JedisPoolConfig(), hosts, port);
		Jedis jedis = cachePool.getResource();
		try
        {
            // Read from redisDatabaseNum, where the counting thread writes totalnum. A missing or
            // non-numeric value gives 0.
            jedis.select(redisDatabaseNum);
            totalnum=Integer.valueOf(jedis.get("totalnum"));
        }
        catch(Exception e)
        {}
        finally
        {
        	cachePool.returnResource(jedis);
        }
		return totalnum;
	}
	
	/**
	 * Collects the value of every key matching "<prefix>-*". Keys written by addActivition also
	 * start with "<prefix>-" in the same database, so their stored codes appear in this list too.
	 */
	public List getAllPrincipalsArray(){
		Jedis jedis = null;
		List principalList=new ArrayList();
		try {
			jedis = cachePool.getResource();
			jedis.select(redisDatabaseNum);
			Set<String> keys = jedis.keys(session_prefix + "-" + "*");
			for (String key : keys) {
				String user=jedis.get(key);
				principalList.add(user);
			}
		}finally {
			if (jedis != null) {
				cachePool.returnResource(jedis);
			}
		}
		return principalList;
	}
	/**
	 * Each "user-<ticket>" key maps to a user name. A user counts only while "username-<user>"
	 * also exists, and each entry is "-" followed by the name. A user with several ticket keys
	 * appears once per key.
	 */
	public static List<String> getOnlineUsers(){
		Jedis jedis = null;
		try {
			jedis = cachePool.getResource();
			jedis.select(redisDatabaseNum);
			List<String> onlineUsers = new ArrayList<String>();
			Set<String> keys = jedis.keys("user-*");
			for (String key : keys) {
				String user = jedis.get(key);
				String logintime = jedis.get("username-" + user);
				if(logintime==null) continue;
				onlineUsers.add("-"+user);
			}

			return onlineUsers;
		}finally {
			if (jedis != null) {
				cachePool.returnResource(jedis);
			}
		}
	}
	/**
	 * Same scan as getOnlineUsers, with a counter that is stored as totalnum. The returned list is
	 * ignored by the background thread.
	 */
	private static List<String> getOnlineUser(){
		Jedis jedis = null;
		try {
			jedis = cachePool.getResource();
			jedis.select(redisDatabaseNum);
			List<String> onlineUsers = new ArrayList<String>();
			Set<String> keys = jedis.keys("user-*");
			int size=0;
			for (String key : keys) {
				String user = jedis.get(key);
				String logintime = jedis.get("username-" + user);
				if(logintime==null) continue;
				size++;
				onlineUsers.add("-"+user);
			}
			jedis.set("totalnum", String.valueOf(size));
		    // 600000 seconds is about 6.9 days. Since the value is rewritten each minute, this
		    // expiry only matters once the counting stops.
		    jedis.expire("totalnum", 600000);
			return onlineUsers;
		}finally {
			if (jedis != null) {
				cachePool.returnResource(jedis);
			}
		}
	}
    /**
     * Returns the "username-<user>" value with everything from its last '-' removed, so "a-b-c"
     * becomes "a-b". A blank value is returned unchanged. A value with no '-' makes substring
     * throw out of the method.
     */
    public String getTGTId(String username) {
        if (username == null)
          return null; 
        Jedis jedis = null;
        String ticketId = null;
        try {
    	    jedis = cachePool.getResource();
    	  	jedis.select(redisDatabaseNum);
    	  	ticketId = jedis.get("username-"+username);
    	  	if(ticketId != null && !"".equals(ticketId.trim())){
    	  		ticketId = ticketId.substring(0,ticketId.lastIndexOf('-'));
    	  	}
        	
    	}finally {
    		if (jedis != null) {
    			cachePool.returnResource(jedis);
    		}
    	}
      return ticketId;
    }
	/**
	 * Reads the reverse mapping "user-<ticketId>", which the online-user scans also walk. It
	 * returns null when the key is missing.
	 */
	public String getUsername(String ticketId) {
        if (ticketId == null)
          return null; 
        Jedis jedis = null;
        String username = null;
        try {
    	    jedis = cachePool.getResource();
    	  	jedis.select(redisDatabaseNum);
    	  	username = jedis.get("user-"+ticketId);
    	}finally {
    		if (jedis != null) {
    			cachePool.returnResource(jedis);
    		}
    	}
      return username;
    }	

	/**
	 * Order records live under "<prefix>:order:<orderId>" in the redis_orderpay_num database for
	 * 86400 seconds, one day.
	 */
	public void addOrder(DjPaymentOrder order){
		Jedis jedis = null;
		try {
			jedis = cachePool.getResource();
			jedis.select(redis_orderpay_num);
			String key=session_prefix + ":order:" + order.getOrderId();
			String value=order.getOrderInfo();			
			jedis.set(key,value);
			jedis.expire(key, 86400);
		} finally {
			if (jedis != null) {
				cachePool.returnResource(jedis);
			}
		}
	}
	
	public void addDjshOrder(String orderId,String userName,String productName,String price){
		Jedis jedis = null;
		try {
			jedis = cachePool.getResource();
			jedis.select(redis_orderpay_num);
			String key=session_prefix + ":order:" + orderId;
			// For user "amy", product "p1" and price "9.9", the value is
			// "-username-amy-productname-p1-price-9.9". It overwrites any addOrder record with the
			// same order id.
			String value="-username-"+userName+"-productname-"+productName+"-price-"+price;			
			jedis.set(key,value);
			jedis.expire(key, 86400);
		} finally {
			if (jedis != null) {
				cachePool.returnResource(jedis);
			}
		}
	}
	
	/**
	 * Lock key "<prefix>:order:<orderId>:<vip>" holds recharge for 172800 seconds, two days. SET
	 * returns "OK" when it sets the key and null when the key already exists, which gives false.
	 * Redis exceptions propagate after the connection is returned.
	 */
	public boolean lockVip(String orderId,String vip,String recharge){
		Jedis jedis = null;
		try{
			jedis = cachePool.getResource();
			jedis.select(redis_orderpay_num);
			String lockkey=session_prefix + ":order:" + orderId+":"+vip;
			// SET NX EX takes the lock and its expiry in one step, so only one caller gets it.
		    String lockinfo=jedis.set(lockkey, recharge, "NX", "EX", 172800);
			if(lockinfo ==null)return false;
		}finally{ 
			if (jedis != null) {
				cachePool.returnResource(jedis);
			}
		}
		return true;
	}	
	
	/**
	 * Deletes both the VIP lock key and the order record for orderId, whatever value the lock
	 * holds.
	 */
	public void unlockVip(String orderId,String vip,String recharge){
		Jedis jedis = null;
		try{
			jedis = cachePool.getResource();
			jedis.select(redis_orderpay_num);
			String lockkey=session_prefix + ":order:" + orderId+":"+vip;
			jedis.del(lockkey);
			String key=session_prefix + ":order:" + orderId;
			jedis.del(key);
		}finally{ 
			if (jedis != null) {
				cachePool.returnResource(jedis);
			}
		}
	}	

	/**
	 * Returns whichever of addOrder or addDjshOrder last wrote the key, or null once it expires or
	 * is removed.
	 */
	public String getOrderInfo(String orderId){
		Jedis jedis = null;
		String info=null;
		try {
			jedis = cachePool.getResource();
			jedis.select(redis_orderpay_num);
			String key=session_prefix + ":order:" + orderId;
			info=jedis.get(key);
		} finally {
			if (jedis != null) {
				cachePool.returnResource(jedis);
			}
		}
		return info;
	}

	/**
	 * Deletes the same key as removeOrder(String) and leaves any VIP lock for the order in place.
	 */
	public void removeOrder(DjPaymentOrder order){
		Jedis jedis = null;
		try {
			jedis = cachePool.getResource();
			jedis.select(redis_orderpay_num);
			String key=session_prefix + ":order:" + order.getOrderId();		
			jedis.del(key);
		} finally {
			if (jedis != null) {
				cachePool.returnResource(jedis);
			}
		}
	}
	
	public void removeOrder(String orderId){
		Jedis jedis = null;
		try {
			jedis = cachePool.getResource();
			jedis.select(redis_orderpay_num);
			String key=session_prefix + ":order:" + orderId;
			jedis.del(key);
		} finally {
			if (jedis != null) {
				cachePool.returnResource(jedis);
			}
		}
	}

	// 将邀请码用户锁定15分钟
	public void lockInviteCode(String username,String inviteCode) throws Exception{
		// Blank arguments throw before any Redis access. The key
		// "<invite_code_prefix><inviteCode>-<username>" holds a JSON copy of both values for
		// LOCKED_TIME, 900 seconds.
		if(StringUtils.isBlank(username) || StringUtils.isBlank(inviteCode)){
			throw new Exception();
		}
		Jedis jedis = null;
		try {
			jedis = cachePool.getResource();
			jedis.select(redis_orderpay_num);
			JSONObject json = new JSONObject();
			json.put("username", username);
			json.put("inviteCode", inviteCode);
			String key=invite_code_prefix + inviteCode + "-" + username;
			String value=json.toString();			
			jedis.setex(key, LOCKED_TIME, value);
		} finally {
			if (jedis != null) {
				cachePool.returnResource(jedis);
			}
		}
	}

	/**
	 * The key "<prefix>-activity-<accountId>" lives 259200 seconds, three days. This overload and
	 * the String one share key names, so accountId 42 and userName "42" write the same key. Redis
	 * errors are swallowed.
	 */
	public void addActivition(Integer accountId, String activityCode) {
		Jedis jedis = null;
		try {
			if (cachePool==null) {
				cachePool = new JedisPool(new JedisPoolConfig(), hosts, port);
			}
			jedis = cachePool.getResource();
			jedis.select(redisDatabaseNum);
			String key=session_prefix + "-" + PREFIX_ACTIVITY + "-" + accountId;
			jedis.setex(key, ACTIVITYCODE_TIMOUT, activityCode);
		} catch (Exception e) {
		} finally {
			if (jedis != null) {
				cachePool.returnResource(jedis);
			}
		}
	}

	/**
	 * Throws when no code is stored, the stored text is "null", or it differs from activityCode.
	 */
	public void delActivity(Integer accountId, String activityCode)
			throws Exception{
		Jedis jedis = null;
		try {
			if (cachePool==null) {
				cachePool = new JedisPool(new JedisPoolConfig(), hosts, port);
			}
			jedis = cachePool.getResource();
			jedis.select(redisDatabaseNum);
			String key=session_prefix + "-" + PREFIX_ACTIVITY + "-" + accountId;
			String value=jedis.get(key);
			// On a match the key is deleted, so a code can be used successfully only once.
			if(StringUtils.isBlank(value) || "null".equals(value) || !value.equals(activityCode)){
				throw new Exception();
			}
			jedis.del(key);
		} finally {
			if (jedis != null) {
				cachePool.returnResource(jedis);
			}
		}
	}

	/**
	 * Same key layout and three-day lifetime as the Integer overload, with the user name in place
	 * of the account id.
	 */
	public void addActivition(String userName, String activityCode) {
		Jedis jedis = null;
		try {
			if (cachePool==null) {
				cachePool = new JedisPool(new JedisPoolConfig(), hosts, port);
			}
			jedis = cachePool.getResource();
			jedis.select(redisDatabaseNum);
			String key=session_prefix + "-" + PREFIX_ACTIVITY + "-" + userName;
			jedis.setex(key, ACTIVITYCODE_TIMOUT, activityCode);
		} catch (Exception e) {
		} finally {
			if (jedis != null) {
				cachePool.returnResource(jedis);
			}
		}
	}

	public void delActivity(String userName, String activityCode)
			throws Exception{
		Jedis jedis = null;
		try {
			if (cachePool==null) {
				cachePool = new JedisPool(new JedisPoolConfig(), hosts, port);
			}
			jedis = cachePool.getResource();
			jedis.select(redisDatabaseNum);
			String key=session_prefix + "-" + PREFIX_ACTIVITY + "-" + userName;
			String value=jedis.get(key);
			// Same check as the Integer overload. A match deletes the key.
			if(StringUtils.isBlank(value) || "null".equals(value) || !value.equals(activityCode)){
				throw new Exception();
			}
			jedis.del(key);
		} finally {
			if (jedis != null) {
				cachePool.returnResource(jedis);
			}
		}
	}

	/**
	 * Returns true only when the stored value has a second '-' part equal to "1", which
	 * verifyMobileCode writes on a match. That mark lasts MOBILE_TIME seconds from the match.
	 */
	public boolean verifyMobile(String mobile) {
		Jedis jedis = null;
	    try {
	    	if (cachePool==null) {
				cachePool = new JedisPool(new JedisPoolConfig(), hosts, port);
			}

	    	if(StringUtils.isBlank(mobile)) return false;
	    	jedis = cachePool.getResource();
	    	jedis.select(redis_mobilecode_num);
	    	String str=jedis.get(mobile);
	    	// With & both sides are evaluated, so a missing value throws inside the condition. The
	    	// catch turns that into false as well.
	    	if(!((str!=null) & (str.indexOf("-") != -1))) return false;
	    	String[] codes=str.split("-");
	    	if(!"1".equals(codes[1])){
	    		return false;
	    	}
	    } catch (Exception e) {
	    	e.printStackTrace();
	    	return false;
	    } finally {
		    cachePool.returnResource(jedis);
	    }
	    return true;
	}

	/**
	 * Reads the same activity key as addActivition(Integer, ...) and throws when none is stored or
	 * it differs from forgetPwdCode.
	 */
	public void validForgotPwdCode(Integer accountId, String forgetPwdCode)
			throws Exception {
		Jedis jedis = null;
		try {
			if (cachePool==null) {
				cachePool = new JedisPool(new JedisPoolConfig(), hosts, port);
			}
			jedis = cachePool.getResource();
			jedis.select(redisDatabaseNum);
			String key=session_prefix + "-" + PREFIX_ACTIVITY + "-" + accountId;
			String value=jedis.get(key);
			// Unlike delActivity, a match leaves the key in place, so the same code can be checked
			// again until it expires or is deleted.
			if(StringUtils.isBlank(value) || "null".equals(value) || !value.equals(forgetPwdCode)){
				throw new Exception();
			}
		} finally {
			if (jedis != null) {
				cachePool.returnResource(jedis);
			}
		}
	}

	/**
	 * Removes the 900-second lock written by lockInviteCode for this invite code and user.
	 */
	public void unlockInviteCode(String username,String inviteCode) {
		Jedis jedis = null;
		try {
			jedis = cachePool.getResource();
			jedis.select(redis_orderpay_num);
			String key=invite_code_prefix + inviteCode + "-" + username;
			jedis.del(key);
		}finally {
			if (jedis != null) {
				cachePool.returnResource(jedis);
			}
		}
	}
	
	/**
	 * Returns the full key names "<invite_code_prefix><inviteCode>-<username>" that are still
	 * locked, or an empty set when none are. Glob characters in inviteCode widen the pattern.
	 */
	public Set<String> getLockedInviteCode(String inviteCode) {
		Jedis jedis = null;
		Set<String> set = null;
		try {
			jedis = cachePool.getResource();
			jedis.select(redis_orderpay_num);
			String pattern=invite_code_prefix + inviteCode + "-" + "*";
			set = jedis.keys(pattern);
		}finally {
			if (jedis != null) {
				cachePool.returnResource(jedis);
			}
		}
		return set;
	}

	/**
	 * A plain SET, not NX, so the latest caller's session id replaces any earlier one. The key
	 * "video_<userName>" lasts 86400 seconds.
	 */
	public void lockPlayBrowser(String userName, String sessionId) {
		Jedis jedis = cachePool.getResource();
		try {
			jedis.select(redis_play_num);
			String key="video_"+userName;
			String value=sessionId;
			jedis.set(key,value);
			jedis.expire(key, 86400);
		} catch (Exception e) {
			cachePool.returnBrokenResource(jedis);
			jedis = null;
		} finally {
			if (cachePool != null) {
				cachePool.returnResource(jedis);
			}
		}
	}
	/**
	 * Deletes "video_<userName>" whatever session id it holds.
	 */
	public void unlockPlayBrowser(String userName, String sessionId) {
		Jedis jedis = null;
		try {
			jedis = cachePool.getResource();
			jedis.select(redis_play_num);
			String key="video_"+userName;
			jedis.del(key);
		}finally {
			if (jedis != null) {
				cachePool.returnResource(jedis);
			}
		}
	}
	
	/**
	 * Returns the session id stored by lockPlayBrowser, or null when none is stored.
	 */
	public String getPlayBrowser(String userName){
		Jedis jedis = null;
		String info=null;
		try {
			jedis = cachePool.getResource();
			jedis.select(redis_play_num);
			String key="video_"+userName;
			info=jedis.get(key);
		} finally {
			if (jedis != null) {
				cachePool.returnResource(jedis);
			}
		}
		return info;
	}	


	/**
	 * Same scan and filter as getOnlineUsers, but the names are returned without the leading '-'.
	 */
	public List<String> getOnlineUsersNew() {
		Jedis jedis = null;
		try {
			jedis = cachePool.getResource();
			jedis.select(redisDatabaseNum);
			List<String> onlineUsers = new ArrayList<String>();
			Set<String> keys = jedis.keys("user-*");
			for (String key : keys) {
				String user = jedis.get(key);
				String logintime = jedis.get("username-" + user);
				if(logintime==null) continue;
				onlineUsers.add(user);
			}
			return onlineUsers;
		}finally {
			if (jedis != null) {
				cachePool.returnResource(jedis);
			}
		}
	}
	
	/**
	 * Returns the stored values of every "username-*" key, the same values getTGTId trims, not the
	 * names inside the keys.
	 */
	public List<String> getOnlineUsersNewMoni() {
		Jedis jedis = null;
		try {
			jedis = cachePool.getResource();
			jedis.select(redisDatabaseNum);
			List<String> onlineUsers = new ArrayList<String>();
			Set<String> keys = jedis.keys("username-*");
			for (String key : keys) {
				String user = jedis.get(key);
				onlineUsers.add(user);
			}
			return onlineUsers;
		}finally {
			if (jedis != null) {
				cachePool.returnResource(jedis);
			}
		}
	}

	/**
	 * Writes to the redisDatabaseNum database with no expiry.
	 */
	public void setValueByKey(String key, String value) {
		Jedis jedis = null;
		try {
			jedis = cachePool.getResource();
			jedis.select(redisDatabaseNum);
			jedis.set(key, value);
		}finally {
			if (jedis != null) {
				cachePool.returnResource(jedis);
			}
		}
	}	
	public String getValueByKey(String key) {
		Jedis jedis = null;
		try {
			jedis = cachePool.getResource();
			jedis.select(redisDatabaseNum);
			// A null key gives "0", while a missing key gives null from GET.
			if(key == null) return "0";
			return jedis.get(key);
		}finally {
			if (jedis != null) {
				cachePool.returnResource(jedis);
			}
		}
	}

	/**
	 * Uses othercachePool and the redis_stustats_num database. The key bytes come from
	 * String.getBytes with the platform default charset, so getByteValueByKey must run where that
	 * charset is the same. Entries last one day.
	 */
	public void setByteValueByKey(String key, byte[] value) {
		Jedis jedis = null;
		try {
			jedis = othercachePool.getResource();
			jedis.select(redis_stustats_num);
			jedis.setex(key.getBytes(), 86400,value);
		}finally {
			if (jedis != null) {
				othercachePool.returnResource(jedis);
			}
		}
	}
	public byte[] getByteValueByKey(String key){
		Jedis jedis = null;
		try {
			jedis = othercachePool.getResource();
			jedis.select(redis_stustats_num);
			// A null key returns null before any read.
			if(key ==null)return null;
			return jedis.get(key.getBytes());
		}finally {
			if (jedis != null) {
				othercachePool.returnResource(jedis);
			}
		}
	}

   /**
    * Matches the keys written by oNStulist(StuInfo) for this user name. The break deletes only the
    * first key the iterator yields, and KEYS does not define that order.
    */
   public void removeStu(String userName){
	   Jedis jedis = null;
	   try {
		jedis = cachePool.getResource();
		jedis.select(redis_kqdatabase_num);
		Set<String> keys = jedis.keys("orgId:*:username:"+userName+":photoUrl:*");
		String key;
		if(keys.size()>0)
		{
			for (Iterator<String> iterator = keys.iterator(); iterator.hasNext();) {
				  key = iterator.next();
				  jedis.del(key);
				break;
			}
		}
		
	} finally {
		if (jedis != null) {
			cachePool.returnResource(jedis);
		}
	}
   }
   /**
    * Deletes from the redis_kqdatabase_num database on cachePool.
    */
   public void removeKey(String key){
	   Jedis jedis = null;
	   try {
		jedis = cachePool.getResource();
		jedis.select(redis_kqdatabase_num);
		jedis.del(key);
		
	}finally {
		if (jedis != null) {
			cachePool.returnResource(jedis);
		}
	}
      
	   
   }
	/**
	 * Deletes from the redis_play_num database on othercachePool, not on cachePool.
	 */
	public void removeKeyForListenStu(String key){
		Jedis jedis = null;
		try {
			jedis = othercachePool.getResource();
			jedis.select(redis_play_num);
			jedis.del(key);
		}finally {
			if (jedis != null) {
				othercachePool.returnResource(jedis);
			}
		}
	}
   //按天的统计结果在redis中保存一天
    public void saveStucwDayStuInfo(String key,String value){
    	Jedis jedis = null;
		try {
			if (cachePool==null) {
				cachePool = new JedisPool(new JedisPoolConfig(), hosts, port);
			}
    		jedis = cachePool.getResource();
    		jedis.select(redis_stustats_num);
    		// 86400 seconds, so each daily result expires one day after it is last saved.
    		jedis.setex(key, 86400, value);
    	}finally {
    		if (jedis != null) {
    			cachePool.returnResource(jedis);
    		}
    	}
    }

    //读取按天保存的统计结果
    public String getStucwDayStuInfo(String key){
    	String value =null;
    	Jedis jedis = null;
		try {
			if (cachePool==null) {
				cachePool = new JedisPool(new JedisPoolConfig(), hosts, port);
			}
    		jedis = cachePool.getResource();
    		jedis.select(redis_stustats_num);
    		// Returns null once the daily entry has expired.
    		value = jedis.get(key);
    	}finally {
    		if (jedis != null) {
    			cachePool.returnResource(jedis);
    		}
    	}
    	return value;
    }
    /**
     * Marks key as present for 70 seconds in the redis_play_num database on othercachePool.
     * Callers must repeat the call within that time to keep the mark.
     */
    public void oNStulist(String key){
		Jedis jedis = null;
		try {
			if (othercachePool==null) {
				othercachePool = new JedisPool(new JedisPoolConfig(), otherhosts, port);
			}
			jedis = othercachePool.getResource();
			jedis.select(redis_play_num);
			String value="In a lecture ";
			jedis.setex(key, 70,value);
		}finally {
			if (jedis != null) {
				othercachePool.returnResource(jedis);
			}
		}
    }
  /**
   * Packs the student's fields into the key name and marks it for 61 seconds. A change in any
   * field, such as the photo URL, creates a new key, while the old one remains until it expires.
   * Field values containing ':' shift the positions that removeStu's pattern relies on.
   */
  public void oNStulist(StuInfo stu) {
      Jedis jedis = null;
      try {
          if (cachePool == null) {
              cachePool = new JedisPool(new JedisPoolConfig(), hosts, port);
          }
          jedis = cachePool.getResource();
          jedis.select(redis_kqdatabase_num);
          String key="orgId:"+stu.getOrgId()+":username:"+stu.username+":photoUrl:"+stu.getPhotoUrl()+":address:"+stu.getAddress()+":djnumber:"+stu.getDjNumber()+":realName:"+stu.getRealname()+":sex:"+stu.getSex();
          String value="In a lecture ";
          jedis.setex(key, 61, value);
      }finally {
          if (jedis != null) {
              cachePool.returnResource(jedis);
          }
      }
  }

	/**
	 * Returns every key in the redis_play_num database on othercachePool that starts with
	 * "orgAllbelongs".
	 */
	public Set<String> getlistenStu() {
		Jedis jedis = null;
		try {
			jedis = othercachePool.getResource();
			jedis.select(redis_play_num);
			Set<String> keys = jedis.keys("orgAllbelongs*");
			return keys;
		}finally {
			if (jedis != null) {
				othercachePool.returnResource(jedis);
			}
		}
	}
	
    public Set<String> getlistenStu(String orgAllbelongs){
		Jedis jedis = null;
		try {
			jedis = othercachePool.getResource();
			jedis.select(redis_play_num);
			// No separator follows the argument in the pattern, so "ab" also matches keys for
			// "abc".
			Set<String> keys = jedis.keys("orgAllbelongs:"+orgAllbelongs+"*");
			return keys;
		}finally {
			if (jedis != null) {
				othercachePool.returnResource(jedis);
			}
		}
    }
    
  /**
   * EXPIRE on a missing key has no effect. The result is true unless an exception propagates.
   */
  public boolean addExpiration(String key) {
    	
    	Jedis jedis = null;
    	
    	try {
    		jedis = cachePool.getResource();
    		jedis.select(redis_kqdatabase_num);
    		jedis.expire(key, 60+10);
    	}finally {

    		if (jedis != null) {

    			cachePool.returnResource(jedis);
    		}
    	}
    	
    	return true;
    }


    /**
     * Same 70-second refresh as addExpiration, on othercachePool and the redis_play_num database.
     */
    public boolean addExpirationForDjChat(String key) {

        Jedis jedis = null;

        try {
            jedis = othercachePool.getResource();
            jedis.select(redis_play_num);
            jedis.expire(key, 60+10);
        }finally {

            if (jedis != null) {

                othercachePool.returnResource(jedis);
            }
        }

        return true;
    }
    
    /**
     * mis is in seconds, and a null value fails when it is unboxed.
     */
    public boolean addExpiration(String key, Integer mis) {
    	
    	Jedis jedis = null;
    	
    	try {
    		jedis = cachePool.getResource();
    		jedis.select(redis_kqdatabase_num);
    		jedis.expire(key, mis);
    	}finally {

    		if (jedis != null) {

    			cachePool.returnResource(jedis);
    		}
    	}
    	
    	return true;
    }

    public String getKeybyUserName(String userName){
    	Jedis jedis = null;
    	String key="";
    	try {
    		jedis = cachePool.getResource();
    		jedis.select(redis_kqdatabase_num);
    		// The pattern matches userName anywhere in the key, so "li" also matches keys
    		// containing "olive".
    		Set<String> keys = jedis.keys("*"+userName+"*");
    		if(keys!=null && keys.size()>0)
    		{
    			// Only the first key the set's iterator yields is returned. The result is "" when
    			// nothing matches.
    			for (int i = 0; i <= keys.size(); i++) {
					key = keys.iterator().next(); 
					break;
				}
    		}
    		return key;
    	}finally {
    		if (jedis != null) {
    			cachePool.returnResource(jedis);
    		}
    	}
    }

    public String getKeybyUserNameForDjChat(String key){
        Jedis jedis = null;
        String value="";
        try {
            jedis = othercachePool.getResource();
            jedis.select(redis_play_num);
            // Returns null when key is missing.
            value = jedis.get(key);
            return value;
        }finally {
            if (jedis != null) {
                othercachePool.returnResource(jedis);
            }
        }
    }

   /**
    * Stores the fixed text "Assessment" with no expiry. Any failure, including failing to borrow a
    * connection, gives false.
    */
   public Boolean WriteApprovedMemo(String key){
	   Boolean isSuccess=true;
	   Jedis jedis = null;
	   try {
		if (cachePool==null) {
				cachePool = new JedisPool(new JedisPoolConfig(), hosts, port);
			}
		jedis = cachePool.getResource();
		jedis.select(redis_kqdatabase_num);
		String value="Assessment";
		jedis.set(key, value);
	} catch (Exception e) {
		isSuccess=false;
		return isSuccess;
	}finally {
		if (jedis != null) {
			cachePool.returnResource(jedis);
		}
	}
	   return isSuccess;
   }
   
   /**
    * Uses the redis_play_num database on cachePool. The result is true once DEL runs, whether or
    * not the key existed. Redis errors propagate.
    */
   public Boolean removeValueByKey(String key){
	   Boolean bool=false;
	   Jedis jedis=null;
	   try {
		jedis=cachePool.getResource();
		jedis.select(redis_play_num);
		jedis.del(key);
		bool=true;
	} finally{
		 if(jedis!=null){
			 cachePool.returnResource(jedis);
		 } 
	}
	  return bool; 
   }
   
   public Boolean saveOrUpdateValueByKey(String key,String value,Integer seconds){
	   Boolean bool=false;
	   Jedis jedis=null;
	   try {
		jedis=cachePool.getResource();
		jedis.select(redis_play_num);//暂时使用视频播放的redis
		// SET then EXPIRE as separate commands. A null seconds value fails on unboxing after the
		// SET, which leaves the key without an expiry.
		jedis.set(key, value);
		jedis.expire(key, seconds);
		bool=true;
	} finally{
		 if(jedis!=null){
			 cachePool.returnResource(jedis);
		 } 
	}
	  return bool; 
   }
   
   /**
    * True only when the key exists and equals value. A null value with an existing key throws out
    * of the method.
    */
   public Boolean isExistValueByKey(String key,String value){
	   Boolean bool=false;
	   Jedis jedis=null;
	   String cwId=null;
	   try {
		jedis=cachePool.getResource();
		jedis.select(redis_play_num);
		cwId = jedis.get(key);
		if(cwId==null){
		}else{
			if(value.equals(cwId)){
				bool=true;
			}
		}
	} finally{
		 if(jedis!=null){
			 cachePool.returnResource(jedis);
		 } 
	}
	  return bool; 
   }
   
   /**
    * Returns null when key is missing.
    */
   public String getExistValueByKey(String key){
	   Jedis jedis=null;
	   String cwId=null;
	   try {
		jedis=cachePool.getResource();
		jedis.select(redis_play_num);
		cwId = jedis.get(key);
	} finally{
		 if(jedis!=null){
			 cachePool.returnResource(jedis);
		 } 
	}
	  return cwId; 
   }
   
   public void delGoodsCat(){
		Jedis jedis=null;
		try{
		    jedis=cachePool.getResource();
	        // Database 2 is fixed here rather than read from a property.
	        jedis.select(2);
			String key="goodsCat";
			System.out.println("从redis中删除商品分类");
	        jedis.del(key);
	        
		}finally{

    		if (jedis != null) {

    			cachePool.returnResource(jedis);
    		}
    	}
   }




    /**
     * Callers pick the database with databaseNum. Keys expire after 86400 seconds.
     */
    public void put(String key,String value,int databaseNum){
        Jedis jedis = null;
        try {
            jedis = cachePool.getResource();
            jedis.select(databaseNum);
            // SET and EXPIRE are separate, so a failure between them leaves the key with no
            // expiry.
            jedis.set(key,value);
            jedis.expire(key, 86400);
        } finally {
            if (jedis != null) {
                cachePool.returnResource(jedis);
            }
        }
    }

    /**
     * Reads from the caller-chosen database. The result is null when the key is missing.
     */
    public String get(String key,int databaseNum){
        String info=null;
        Jedis jedis = null;
        try {
            jedis = cachePool.getResource();
            jedis.select(databaseNum);
            info=jedis.get(key);
        } finally {
            if (jedis != null) {
                cachePool.returnResource(jedis);
            }
        }
        return info;
    }

    public long del(String key,int databaseNum){
        long res=0;
        Jedis jedis = null;
        try {
            jedis = cachePool.getResource();
            jedis.select(databaseNum);
             // DEL returns the number of keys removed, so the result is 1 when key existed and 0
             // when it did not.
             res=jedis.del(key);
            System.out.println("del==>key=="+key+"===res"+res);
        } finally {
            if (jedis != null) {
                cachePool.returnResource(jedis);
            }
        }
        return res;
    }


}
